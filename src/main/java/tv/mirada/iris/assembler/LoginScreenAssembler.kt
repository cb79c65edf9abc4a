package tv.mirada.iris.assembler

class LoginScreenAssembler {

    /**
     * Created on first access and then reused.
     */
    val externalLoginAPI by lazy {
        ExternalLoginAPI()
    }
}
