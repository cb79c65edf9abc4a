/*
 * Renders either the sign-in screen or the registration screen as a three-argument composable
 * callback. invoke casts the insets and the Composer, reads and discards the third argument, and
 * calls renderContent. renderContent branches on variant: 0 calls LoginScreen.render, and any
 * other value calls AppUtils.registerScreen. Each branch first calls AuthEffects.launch, then
 * reads the current values of the shared MutableStateValue holders and builds action lambdas that
 * capture those same holders. The values shown and the actions triggered therefore work on one set
 * of state. The activity's configManager must already be assigned, because every read of it throws
 * when it is null.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.talletia.iptvclient.android.auth.AuthActivity;

/**
 * The two constructors take the same kinds of values in different orders, and each fixes variant,
 * so which constructor a caller uses, not an argument, decides the screen drawn.
 */
public final class AuthContentLambda extends LambdaBase implements Function3 {
    /**
     * Set to 0 by the login constructor and to 1 by the registration one; renderContent treats any
     * non-zero value as registration.
     */
    public final int variant;
    public final AuthActivity activity;
    /**
     * Read as a LoadState on both screens, and handed to AuthEffects.launch before anything is
     * drawn.
     */
    public final MutableStateValue requestState;
    public final MutableStateValue screenState;
    /**
     * Read as a String; the login branch passes it straight to the screen, and the registration
     * branch only tests it against "email".
     */
    public final MutableStateValue modeState;
    public final MutableStateValue inputState;
    public final MutableStateValue secondInputState;
    /**
     * Read as a LoadState on the login path but as a String on the registration path, so each
     * caller must supply a holder whose value matches its variant. A mismatch fails with
     * ClassCastException during rendering.
     */
    public final MutableStateValue extraState;
    public final MutableStateValue authStateFlow;
    public final MutableStateValue detailState;
    /**
     * Must also be an IntStateHolder, because the registration branch casts it to read an int; any
     * other ItemList fails that cast.
     */
    public final ItemList itemList;
    public final MutableStateValue resultState;
    public final HostState hostState;
    public final Context context;
    public final CoroutineScope scope;
    public final MutableStateValue pendingState;

    /**
     * Registration constructor: detailState and itemList come before resultState, and hostState,
     * context and scope follow them.
     */
    public AuthContentLambda(AuthActivity activity, MutableStateValue requestState, MutableStateValue screenState, MutableStateValue modeState, MutableStateValue inputState, MutableStateValue secondInputState, MutableStateValue extraState, MutableStateValue authStateFlow, MutableStateValue detailState, ItemList itemList, MutableStateValue resultState, HostState hostState, Context context, CoroutineScope scope, MutableStateValue pendingState) {
        // 3 is the arity of Function3, matching the three arguments invoke receives.
        super(3);
        this.variant = 1;
        this.activity = activity;
        this.requestState = requestState;
        this.screenState = screenState;
        this.modeState = modeState;
        this.inputState = inputState;
        this.secondInputState = secondInputState;
        this.extraState = extraState;
        this.authStateFlow = authStateFlow;
        this.detailState = detailState;
        this.itemList = itemList;
        this.resultState = resultState;
        this.hostState = hostState;
        this.context = context;
        this.scope = scope;
        this.pendingState = pendingState;
    }

    /**
     * Login constructor: hostState, context and scope come right after authStateFlow, and itemList
     * is last. Java tells the two constructors apart by these argument type positions.
     */
    public AuthContentLambda(AuthActivity activity, MutableStateValue requestState, MutableStateValue screenState, MutableStateValue modeState, MutableStateValue inputState, MutableStateValue secondInputState, MutableStateValue extraState, MutableStateValue authStateFlow, HostState hostState, Context context, CoroutineScope scope, MutableStateValue detailState, MutableStateValue resultState, MutableStateValue pendingState, ItemList itemList) {
        super(3);
        this.variant = 0;
        this.activity = activity;
        this.requestState = requestState;
        this.screenState = screenState;
        this.modeState = modeState;
        this.inputState = inputState;
        this.secondInputState = secondInputState;
        this.extraState = extraState;
        this.authStateFlow = authStateFlow;
        this.hostState = hostState;
        this.context = context;
        this.scope = scope;
        this.detailState = detailState;
        this.resultState = resultState;
        this.pendingState = pendingState;
        this.itemList = itemList;
    }

    /**
     * Both branches draw only from the captured fields and the Composer, and each returns after a
     * single screen call.
     */
    public final void renderContent(ContentInsets contentInsets, Composer composer) {
        // Sentinel compared with the value that G returns; a match means a new callback must be
        // built.
        io.sentry.hints.i empty = ComposeValues.EMPTY;
        AuthActivity authActivity = this.activity;
        switch (variant) {
            case 0:
                {
                    // Login branch: the side effects are launched before any state is read, using
                    // the same requestState whose value is later passed as requestLoadState.
                    AuthViewModel authViewModel = AuthActivity.getAuthViewModel(authActivity);
                    ConfigManager configManager = authActivity.configManager;
                    // configManager is a late-initialised property. The Kotlin helper throws
                    // UninitializedPropertyAccessException naming it, so the throw null after it
                    // is never reached.
                    if (configManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("configManager");
                        throw null;
                    }
                    AuthEffects.launch(authViewModel, configManager, this.requestState, composer, 448);
                    ScreenState screen = (ScreenState) this.screenState.getValue();
                    String str = (String) this.modeState.getValue();
                    // Pairs the two text inputs into one InputField for the form.
                    InputField credentials = new InputField((String) this.inputState.getValue(), (String) this.secondInputState.getValue());
                    ActivityResultDispatcher activityResultDispatcher = authActivity.activityResultDispatcher;
                    LoadState requestLoadState = (LoadState) this.requestState.getValue();
                    ConfigManager configManager2 = authActivity.configManager;
                    if (configManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("configManager");
                        throw null;
                    }
                    // Two social sign-in options are enabled by preference flags, with true passed
                    // as the default for each key.
                    boolean z = configManager2.getPreferences().getBoolean("social_google", true);
                    ConfigManager configManager3 = authActivity.configManager;
                    if (configManager3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("configManager");
                        throw null;
                    }
                    boolean z2 = configManager3.getPreferences().getBoolean("social_meta", true);
                    LoadState extraLoadState = (LoadState) this.extraState.getValue();
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    // The callback below is rebuilt only when g returns true for authStateFlow or
                    // G returns the EMPTY sentinel. Otherwise the object G returned is cast and
                    // reused, so the same Callback1 instance can last across repeated renders.
                    composerImpl2.d0(1157296644);
                    boolean changed = composerImpl2.g(this.authStateFlow);
                    Object remembered = composerImpl2.G();
                    if (changed || remembered == empty) {
                        remembered = new StateUpdateLambda(this.authStateFlow, 3);
                        composerImpl2.p0(remembered);
                    }
                    composerImpl2.v(false);
                    Callback1 callback1 = (Callback1) remembered;
                    composerImpl2.d0(1157296644);
                    // Same pattern keyed on modeState, so this callback tracks that holder
                    // separately from the one above.
                    boolean changed2 = composerImpl2.g(this.modeState);
                    Object remembered2 = composerImpl2.G();
                    if (changed2 || remembered2 == empty) {
                        remembered2 = new StateUpdateLambda(this.modeState, 4);
                        composerImpl2.p0(remembered2);
                    }
                    composerImpl2.v(false);
                    Callback1 callback12 = (Callback1) remembered2;
                    // Unlike the two callbacks above, these action lambdas are created anew on
                    // every render.
                    FieldActionLambda fieldActionLambda = new FieldActionLambda(this.inputState, this.secondInputState, authActivity);
                    ContextActionLambda contextActionLambda = new ContextActionLambda(this.context, authActivity, 1);
                    ScopeActionLambda scopeActionLambda = new ScopeActionLambda(this.context, authActivity, this.scope, 1);
                    ActivityActionLambda activityActionLambda = new ActivityActionLambda(authActivity, 2);
                    HostState host = this.hostState;
                    // The two larger lambdas built inline capture most of the shared holders plus
                    // the activity; the trailing integers are passed through unchanged.
                    LoginScreen.render(screen, str, credentials, z, z2, callback1, callback12, fieldActionLambda, contextActionLambda, activityResultDispatcher, scopeActionLambda, activityActionLambda, host, new LoginActionLambda(this.detailState, this.modeState, this.authStateFlow, this.context, authActivity, this.screenState, this.scope, this.inputState, this.resultState, this.extraState), extraLoadState, new LoginContentLambda(this.extraState, this.resultState, this.screenState, this.modeState, this.authStateFlow, authActivity, this.inputState, this.pendingState, this.itemList, host, this.detailState, this.requestState), requestLoadState, composerImpl2, 1073741824, 512, 0);
                    return;
                }
            default:
                {
                    // Registration branch, taken for variant 1 and any other non-zero value; it
                    // launches the same side effects first.
                    AuthViewModel authViewModel = AuthActivity.getAuthViewModel(authActivity);
                    ConfigManager configManager = authActivity.configManager;
                    if (configManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("configManager");
                        throw null;
                    }
                    AuthEffects.launch(authViewModel, configManager, this.requestState, composer, 448);
                    ScreenState screen = (ScreenState) this.screenState.getValue();
                    LoadState requestLoadState = (LoadState) this.requestState.getValue();
                    // t is 1 only when the mode value equals "email", and 0 otherwise. areEqual
                    // compares null-safely, so a null mode gives 0 rather than an exception.
                    int t = Intrinsics.areEqual(this.modeState.getValue(), "email") ? 1 : 0;
                    String str = (String) this.inputState.getValue();
                    String str2 = (String) this.secondInputState.getValue();
                    String str3 = (String) this.extraState.getValue();
                    // The extra value is mapped to an optional string resource id. A non-null id
                    // is resolved through the activity, and a null id leaves the message empty, so
                    // inputField never holds a null second string.
                    Number errorRes = ViewUtils2.errorMessageRes((String) this.extraState.getValue());
                    String string = errorRes != null ? authActivity.getString(errorRes.intValue()) : null;
                    if (string == null) {
                        string = "";
                    }
                    InputField inputField = new InputField(str3, string);
                    // Second field pair, built from authStateFlow and detailState, both read as
                    // Strings here.
                    InputField inputField2 = new InputField((String) this.authStateFlow.getValue(), (String) this.detailState.getValue());
                    int b = ((IntStateHolder) this.itemList).getIntValue();
                    LoadState resultLoadState = (LoadState) this.resultState.getValue();
                    HostState host = this.hostState;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Same reuse-or-rebuild pattern as in the login branch, keyed on inputState
                    // here and on extraState below.
                    composerImpl.d0(1157296644);
                    boolean changed = composerImpl.g(this.inputState);
                    Object remembered = composerImpl.G();
                    if (changed || remembered == empty) {
                        remembered = new StateUpdateLambda(this.inputState, 5);
                        composerImpl.p0(remembered);
                    }
                    composerImpl.v(false);
                    Callback1 callback1 = (Callback1) remembered;
                    RegisterFieldLambda registerFieldLambda = new RegisterFieldLambda(this.activity, this.secondInputState, this.extraState, this.authStateFlow, this.itemList, this.detailState, this.screenState);
                    composerImpl.d0(1157296644);
                    boolean changed2 = composerImpl.g(this.extraState);
                    Object remembered2 = composerImpl.G();
                    if (changed2 || remembered2 == empty) {
                        remembered2 = new StateUpdateLambda(this.extraState, 6);
                        composerImpl.p0(remembered2);
                    }
                    composerImpl.v(false);
                    Callback1 callback12 = (Callback1) remembered2;
                    FieldActionLambda fieldActionLambda = new FieldActionLambda(this.authStateFlow, this.activity, this.detailState, 2);
                    // The action, submit and content lambdas are rebuilt on every render and
                    // capture overlapping subsets of the shared holders; only the submit and
                    // content lambdas also take hostState.
                    RegisterActionLambda registerActionLambda = new RegisterActionLambda(this.secondInputState, this.context, this.activity, this.screenState, this.scope, this.itemList, this.resultState, this.pendingState);
                    RegisterSubmitLambda registerSubmitLambda = new RegisterSubmitLambda(this.secondInputState, this.inputState, this.context, this.activity, this.screenState, this.scope, this.authStateFlow, this.extraState, this.itemList, this.hostState, this.resultState, this.detailState);
                    RegisterContentLambda registerContentLambda = new RegisterContentLambda(this.resultState, this.activity, this.secondInputState, this.extraState, this.authStateFlow, this.itemList, this.screenState, this.hostState, this.pendingState, this.inputState, this.requestState, this.context, this.scope);
                    // registerScreen receives the values read above in this order; t is passed as
                    // the email-mode flag.
                    AppUtils.registerScreen(screen, host, str, str2, inputField, inputField2, b, callback1, registerFieldLambda, callback12, fieldActionLambda, registerActionLambda, registerSubmitLambda, resultLoadState, registerContentLambda, t, requestLoadState, composerImpl, 64, 0, 0);
                    return;
                }
        }
    }

    /**
     * Both switch arms are identical because renderContent does the variant split. Each cast
     * throws ClassCastException for a wrong argument type, and the third argument is unboxed and
     * then discarded, so a null there throws NullPointerException.
     */
    @Override
    public final Object invoke(Object insets, Object composer, Object changed) {
        Unit result = Unit.a;
        switch (variant) {
            case 0:
                {
                    ContentInsets contentInsets = (ContentInsets) insets;
                    Composer composerArg = (Composer) composer;
                    ((Number) changed).intValue();
                    renderContent(contentInsets, composerArg);
                    return result;
                }
            default:
                {
                    ContentInsets contentInsets = (ContentInsets) insets;
                    Composer composerArg = (Composer) composer;
                    ((Number) changed).intValue();
                    renderContent(contentInsets, composerArg);
                    return result;
                }
        }
    }
}
