/*
 * Implements the memberless OperatorPackageAssembler interface without adding any members.
 */
package tv.mirada.iris.assembler

class OperatorPackageAssemblerImpl : OperatorPackageAssembler
