package unnamed

/** Three values handed back together by one request (for example previous, current and next). */
typealias ResultTriple = Triple<Any?, Any?, Any?>
