/*
 * Stores the arguments of one composable call at construction and replays that call when invoked
 * with a composer and a flags int. Each constructor fixes variant and fills only its own group of
 * fields, leaving the others at their defaults. invoke dispatches on variant: variants 0 and 1
 * forward their captured fields to a single call. Variant 2 goes through render, which switches on
 * caseId and casts first, second and third to what that case expects. A lambda must therefore be
 * built with the constructor and caseId matching the values it captures.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.platform.AndroidComposeView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.List;

/**
 * Compose lambdas that capture the arguments of one composable call so it can be replayed with a
 * given composer. variant 0 replays one Text call, variant 1 one render call, and variant 2 is the
 * lambda shared by many call sites, where caseId selects which content is drawn from the three
 * captured values.
 */
public final class ComposeContentLambda extends LambdaBase implements TwoArgFunction, te3 {
    // Which of the captured calls invoke replays: 0 Text, 1 render, 2 the caseId content.
    public final int variant;

    /**
     * text through defaults hold the Text arguments; only the variant 0 constructor sets them, and
     * changed is reused by variant 2 for its own flags.
     */
    public String text;
    public Modifier2 modifier;
    public long color;
    public long fontSize;
    public FontStyle fontStyle;
    public FontWeight fontWeight;
    public FontFamily fontFamily;
    public long letterSpacing;
    public TextDecoration textDecoration;
    public TextAlignment textAlign;
    public long lineHeight;
    public int overflow;
    public boolean softWrap;
    public int maxLines;
    public int minLines;
    public Callback1 onTextLayout;
    public TextStyle style;
    public int changed;
    public int changed1;
    public int defaults;
    /**
     * f$reducedCount and the $-prefixed fields carry the variant 1 render arguments;
     * f$reducedCount receives the constructor's defaultMask and is passed as the last render
     * argument.
     */
    public int f$reducedCount;
    public hm5 $modifier;
    public boolean $enabled;
    public boolean $selected;
    public es1 $style;
    public boolean $focusable;
    public int $fontSize;
    public me $onClick;
    public bv $shape;
    public av $padding;
    public PageOwner $displayName;
    public ud6 $roomTag;
    public int $changed;
    public int $changed1;
    public ne $colors;
    public ie3 $content;
    /**
     * Arguments for variant 2; render casts them to the types its case expects, so values of other
     * types throw ClassCastException on replay.
     */
    public Object first;
    public Object second;
    public Object third;
    public int caseId;

    /**
     * Captures a Text call; the three trailing ints land in changed, changed1 and defaults, and 2
     * is passed to the superclass, matching the two arguments invoke takes.
     */
    public ComposeContentLambda(String str, Modifier2 modifier2, long j, long j2, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long j3, TextDecoration textDecoration, TextAlignment textAlignment, long j4, int overflow, boolean z, int i, int i2, Callback1 callback1, TextStyle textStyle, int i3, int i4, int i5) {
        super(2);
        this.variant = 0;
        this.text = str;
        this.modifier = modifier2;
        this.color = j;
        this.fontSize = j2;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = j3;
        this.textDecoration = textDecoration;
        this.textAlign = textAlignment;
        this.lineHeight = j4;
        this.overflow = overflow;
        this.softWrap = z;
        this.maxLines = i;
        this.minLines = i2;
        this.onTextLayout = callback1;
        this.style = textStyle;
        this.changed = i3;
        this.changed1 = i4;
        this.defaults = i5;
    }

    /**
     * Mapping is positional: the 14th parameter, ingredient, becomes $changed, the 15th becomes
     * $changed1 and the last, defaultMask, becomes f$reducedCount; the 11th and 12th fill $colors
     * and $padding.
     */
    public ComposeContentLambda(hm5 modifier2, PageOwner inviteRequest, ud6 participated, boolean enabled, boolean nameInput, es1 defaultOverride, boolean focusable, int fontSize, me triggerQuizItem, bv groupCache, ne non, av enumMap, ie3 this_let, int ingredient, int changed1, int defaultMask) {
        super(2);
        this.variant = 1;
        this.$modifier = modifier2;
        this.$displayName = inviteRequest;
        this.$roomTag = participated;
        this.$enabled = enabled;
        this.$selected = nameInput;
        this.$style = defaultOverride;
        this.$focusable = focusable;
        this.$fontSize = fontSize;
        this.$onClick = triggerQuizItem;
        this.$shape = groupCache;
        this.$colors = non;
        this.$padding = enumMap;
        this.$content = this_let;
        this.$changed = ingredient;
        this.$changed1 = changed1;
        this.f$reducedCount = defaultMask;
    }

    /**
     * Captures one caseId call; i becomes changed, the value from which render derives every
     * forwarded flags argument.
     */
    public ComposeContentLambda(Object first, Object second, Object third, int i, int caseId) {
        super(2);
        this.variant = 2;
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = i;
    }

    /**
     * Draws the caseId content with composer z; flags is the caller's value and is read only by
     * cases 4, 7, 13 and the default, to decide whether drawing can be skipped.
     */
    public final void render(z71 z, int flags) {
        io.sentry.hints.i emptyMarker = BaseViewHelper.empty;
        ModifierCompanion companion = ModifierCompanion.instance;
        boolean enabled = true;
        // Most cases forward first, second and third to one composable with
        // Logger2.changedFlags(changed | 1); cases 4, 13 and the default build their content here,
        // and case 7 builds its flags by hand.
        switch (this.caseId) {
            case 0:
                ChannelUrlParser.channelContent((ChannelLabel) this.first, (ChannelItem) this.second, (Segment) this.third, z, Logger2.changedFlags(this.changed | 1));
                return;
            case 1:
                ((ContentHost) this.first).content(this.second, (te3) this.third, z, Logger2.changedFlags(this.changed | 1));
                return;
            case 2:
                PanelKt.panel((ModifierHost) this.first, (Slot) this.second, (te3) this.third, z, Logger2.changedFlags(this.changed | 1));
                return;
            case 3:
                FormKt.form((fe3) this.first, (ButtonState) this.second, (te3) this.third, z, Logger2.changedFlags(this.changed | 1));
                return;
            case 4: {
                // The skip test keeps bits 0, 1 and 3: flags 2 or 6 both give 2 and allow the
                // early return after Y when D() is true, while flags 3 gives 3 and always draws.
                if ((flags & 0xb) == 2) {
                    q81 composer = (q81) z;
                    if (composer.D()) {
                        composer.Y();
                        return;
                    }
                }
                // The packed size is read from the observable's current SizeValue each time this
                // case runs and goes, with paddingValues, into the draw modifier around the
                // "Container" modifier.
                ModifierHost container = androidx.compose.ui.layout.a.l(companion, "Container");
                long packedValue = ((SizeValue) ((ObservableValue) this.first).getValue()).value;
                ud6 paddingValues = (ud6) this.second;
                float gap = ParagraphInfo.gap;
                // Both checks throw before any composer group is opened when the modifier or
                // paddingValues is null.
                Intrinsics.checkNotNullParameter(container, "$this$outlineCutout");
                Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
                ModifierHost outlined = androidx.compose.ui.draw.a.f(container, new PaddingLambda(packedValue, paddingValues, 4));
                te3 content = (te3) this.third;
                q81 composer = (q81) z;
                composer.d0(733328855);
                // measurePolicy and the three values read through m below are later handed to
                // applyUpdate, each with its own updater.
                xb5 measurePolicy = ng0.c(Alignments.defaultAlignment, true, z);
                composer.d0(-1323940314);
                TransitionContext transitionContext = (TransitionContext) composer.m(ComposeHelpers.contextKey);
                wp4 direction = (wp4) composer.m(ComposeHelpers.directionKey);
                ux9 viewConfiguration = (ux9) composer.m(ComposeHelpers.configKey);
                ComposeFlags.Companion.getClass();
                LayoutNodeFactory layoutNodeFactory = Constants.nodeFactory;
                LayoutFunction layout = androidx.compose.ui.layout.a.m(outlined);
                // Emitting the node requires composer.a to be an su; otherwise reportInvalidState
                // is called and the case ends with a throw.
                if (!(composer.a instanceof su)) {
                    Logger2.reportInvalidState();
                    throw null;
                }
                composer.g0();
                // composer.M decides whether the node factory is passed to o or r0 is called
                // instead; x is cleared before the updates in both paths.
                if (composer.M) {
                    composer.o(layoutNodeFactory);
                } else {
                    composer.r0();
                }
                composer.x = false;
                ViewUtils2.applyUpdate(z, measurePolicy, Constants.measureUpdater);
                ViewUtils2.applyUpdate(z, transitionContext, Constants.contextUpdater);
                ViewUtils2.applyUpdate(z, direction, Constants.directionUpdater);
                ViewUtils2.applyUpdate(z, viewConfiguration, Constants.configUpdater);
                composer.u();
                // layout runs before content, which receives the captured flags shifted right by
                // 21 and masked with 0xe; for changed = 0x600000 that is 3 & 0xe = 2.
                layout.invoke(new ContentLambda(z), z, Integer.valueOf(0));
                composer.d0(2058660585);
                content.invoke(z, this.changed >> 21 & 0xe);
                composer.v(false);
                composer.v(true);
                composer.v(false);
                composer.v(false);
                return;
            }
            case 5:
                Intrinsics.checkNotNullParameter(z, "nc");
                ((LayoutFunction) this.first).call(this.second, this.third, z, Logger2.changedFlags(this.changed) | 1);
                return;
            case 6:
                ((SectionHost) this.first).content(this.second, (te3) this.third, z, Logger2.changedFlags(this.changed | 1));
                return;
            case 7:
                if ((flags & 0xb) == 2) {
                    q81 composer = (q81) z;
                    if (composer.D()) {
                        composer.Y();
                        return;
                    }
                }
                // Flags are built directly: changed shifted left by 3, masked to 0x380, plus 0x48;
                // changed = 0x70 gives 0x380 | 0x48 = 0x3C8, and changed = 0 gives 0x48.
                ComposeHelpers.provideComposeView((AndroidComposeView) this.first, (Qualifier) this.second, (te3) this.third, z, this.changed << 3 & 0x380 | 0x48);
                return;
            case 8:
                ComposeHelpers.provideHost((dc6) this.first, (Resolver) this.second, (te3) this.third, z, Logger2.changedFlags(this.changed | 1));
                return;
            case 9:
                LayoutHelpers.hostContent((LayoutHost) this.first, (ValueProvider) this.second, (te3) this.third, z, Logger2.changedFlags(this.changed | 1));
                return;
            case 10:
                AppDetailsMapperKt.itemList((List) this.first, (fe3) this.second, (Callback1) this.third, z, Logger2.changedFlags(this.changed | 1));
                return;
            case 11:
                ns.d((AuthRepository2) this.first, (AppConfigStore) this.second, (ObservableValue) this.third, z, Logger2.changedFlags(this.changed | 1));
                return;
            case 12:
                LazyUtils.titled((ModifierHost) this.first, (String) this.second, (fe3) this.third, z, Logger2.changedFlags(this.changed | 1));
                return;
            case 13: {
                if ((flags & 0xb) == 2) {
                    q81 composer = (q81) z;
                    if (composer.D()) {
                        composer.Y();
                        return;
                    }
                }
                // Full-size modifier with the app background, padded by 16.
                ModifierHost modifier = androidx.compose.foundation.layout.b.k(androidx.compose.foundation.a.d(androidx.compose.foundation.layout.c.d(companion),
                        AppColors.background), 16);
                String label = z64.i0(R.string.save_password, z);
                String password = ((PasswordState) this.first).text;
                String otp = ((PasswordState) this.second).text;
                Intrinsics.checkNotNullParameter(password, "password");
                Intrinsics.checkNotNullParameter(otp, "otp");
                // Saving needs a password accepted by isValidPassword and an otp of exactly four
                // characters; an otp of "123" or "12345" disables the button.
                boolean canSave = LanguageUtils.isValidPassword(password) && otp.length() == 4;
                fe3 action = (fe3) this.third;
                q81 composer = (q81) z;
                composer.d0(1157296644);
                // A new Function0Lambda(14, action) is stored with p0 only when g(action) returns
                // true or G() returned the empty marker; otherwise the value from G() is passed on
                // to c50.a.
                boolean changedAction = composer.g(action);
                Object remembered = composer.G();
                if (changedAction || remembered == emptyMarker) {
                    remembered = new Function0Lambda(14, action);
                    composer.p0(remembered);
                }
                composer.v(false);
                c50.a(modifier, label, canSave, (fe3) remembered, z, 0, 0);
                return;
            }
            default: {
                if ((flags & 0xb) == 2) {
                    q81 composer = (q81) z;
                    if (composer.D()) {
                        composer.Y();
                        return;
                    }
                }
                // Same layout as case 13, but the padding is given per side and applied before the
                // background.
                ModifierHost filled = androidx.compose.foundation.layout.c.d(companion);
                float padding = 16;
                ModifierHost modifier = androidx.compose.foundation.a.d(androidx.compose.foundation.layout.b.n(filled, padding, padding, padding, padding),
                        AppColors.background);
                String label = z64.i0(R.string.login, z);
                // A valid login keeps the button enabled; an invalid one enables it only when
                // isPasswordLogin holds, the password text is non-empty and parseOrNull returns
                // null for it. For example, an invalid password-style login with empty text gives
                // false.
                String login = (String) this.first;
                if (!LanguageUtils.isValidLogin(login)) {
                    if (LanguageUtils.isPasswordLogin(login)) {
                        PasswordState passwordState = (PasswordState) this.second;
                        if (ViewUtils2.parseOrNull(passwordState.text) != null || passwordState.text.length() == 0) {
                            enabled = false;
                        }
                    } else {
                        enabled = false;
                    }
                }
                fe3 action = (fe3) this.third;
                q81 composer = (q81) z;
                composer.d0(1157296644);
                boolean changedAction = composer.g(action);
                Object remembered = composer.G();
                if (changedAction || remembered == emptyMarker) {
                    // Kind 16 here against 14 in case 13; the same rule for storing the wrapper
                    // applies.
                    remembered = new Function0Lambda(16, action);
                    composer.p0(remembered);
                }
                composer.v(false);
                c50.a(modifier, label, enabled, (fe3) remembered, z, 0, 0);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 and 1 unbox the flags argument but pass their captured changed values
        // instead; variant 0 returns UnitResult.INSTANCE, the others fn9.a.
        switch (variant) {
            case 0: {
                ComposerScope composer = (ComposerScope) obj;
                ((Number) obj2).intValue();
                // changed gets its lowest bit set before conversion, changed1 is converted as is
                // and defaults is passed through.
                TextStyleProvider.Text(this.text, this.modifier, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, this.style, composer, ChangedFlags.updateChangedFlags(this.changed | 1), ChangedFlags.updateChangedFlags(this.changed1), this.defaults);
                return UnitResult.INSTANCE;
            }
            case 1: {
                z71 receiverClassLoader = (z71) obj;
                ((Number) obj2).intValue();
                RequestBuilder2.render(this.$modifier, this.$displayName, this.$roomTag, this.$enabled, this.$selected, this.$style, this.$focusable, this.$fontSize, this.$onClick, this.$shape, this.$colors, this.$padding, this.$content, receiverClassLoader, wr8.N(this.$changed | 1), wr8.N(this.$changed1), this.f$reducedCount);
                return fn9.a;
            }
            default: {
                // Only variant 2 hands the caller's flags on, to render.
                render((z71) obj, ((Number) obj2).intValue());
                return fn9.a;
            }
        }
    }
}
