package tv.mirada.iris.assembler;

public class StartoverPlayerAssembler {

    /**
     * Boxed Integer flags: 1 means start-over on, 0 means off.
     */
    public static final Integer STARTOVER_ON = 1;
    public static final Integer STARTOVER_OFF = 0;

}
