package unnamed

/**
 * DTO que recoge un listado de paquetes comerciales con su nombre y su tipo.
 */
data class PackageListDto(
    @JsonField("nam") val nam: String?,
    @JsonField ("typ") val typ: String?,
    @JsonField("pks") val pks: List<PackageDto>?,
)
