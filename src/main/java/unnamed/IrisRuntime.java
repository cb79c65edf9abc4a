package unnamed;

/**
 * Process-wide registry of the Iris services the screens use; the fields are assigned when the
 * application starts the services.
 */
public final class IrisRuntime {
    public static UserService userService;
    public static ServiceBase downloadRepository;
    public static DrmInfoHelper drmInfoHelper;
    public static ServiceBase bookmarkRepository;
    public static TaskExecutor backgroundTasksService;

    private IrisRuntime() {
    }
}
