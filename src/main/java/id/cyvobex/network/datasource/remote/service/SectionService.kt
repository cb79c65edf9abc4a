/*
 * Interface in the service package that declares no endpoints.
 */
package id.cyvobex.network.datasource.remote.service

interface SectionService {

}
