/*
 * Declares a repository whose constructor takes lang without keeping it as a property.
 */
package id.cyvobex.network.repository

class SplashScreenRepository(lang: String)
