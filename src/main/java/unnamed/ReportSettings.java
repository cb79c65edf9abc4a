/*
 * Holds nine untyped fields whose meaning depends on which constructor filled them, and each
 * method casts those fields back to the types its matching constructor stored, so calling a method
 * on an instance built by another constructor can fail with ClassCastException. Three builders
 * check required fields and either create an AppInfo, ProcessInfo or DeviceInfo or throw with the
 * missing names. For the bootstrap configuration, initClients stores an API client in client,
 * fetch sends a request with conditional headers from buildHeaders, and parseResponse turns the
 * reply into a ParseResult by validating the returned link URL or mapping the HTTP status. Other
 * methods read a cached JSON response from a file, assemble a ClientBuilder from providers, derive
 * child deserializers with copyWith, and build and select channel lists for a selector view.
 */
package unnamed;

import tv.mirada.iris.android.televisa.databinding.FragmentEpgBinding;
import tv.mirada.iris.android.bootstrap.service.HttpLogger;
import tv.mirada.iris.android.utilities.PreferencesManager;
import tv.mirada.iris.domain.TimePeriodUseCase;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;

import org.json.JSONObject;

import tv.mirada.iris.android.androidcomponents.common.SelectorView;

public final class ReportSettings implements Provider {

    /**
     * The slots are reused across unrelated roles: key, for example, is an SDK version string for
     * buildConfig, a process name for buildProcessInfo, a container source for deserialization and
     * a preferences store for buildChannelList.
     */
    public Object key;
    public Object source;
    public Object client;
    public Object owner;
    public Object clock;
    public Object store;
    public Object sink;
    public Object cache;
    public Object listener;

    /**
     * Copies each AppInfo property into the slot that buildConfig reads it from, so building right
     * away yields an AppInfo with the same values; a config that is not an AppInfo throws
     * ClassCastException at the cast.
     */
    public ReportSettings(ConfigSource config) {
        AppInfo input = (AppInfo) config;
        key = input.sdkVersion;
        source = input.gmpAppId;
        client = input.platform;
        owner = input.installationUuid;
        clock = input.buildVersion;
        store = input.displayVersion;
        sink = input.buildInfo;
        cache = input.session;
        listener = input.sessionExtras;
    }

    /**
     * Keeps the seven providers unresolved so that get() resolves them on each call; the two
     * default holders fill key and cache, the two slots get() reads as Clock values, so this
     * constructor takes no argument for them.
     */
    public ReportSettings(ValueProvider applicationContextProvider, ValueProvider configProvider, ValueProvider eventGatewayClientProvider, ServiceProvider backendClientProvider, ValueProvider uiExecutorProvider, ValueProvider backendExecutorProvider, ValueProvider backendInitializerProvider) {
        ClockProvider markerDefault = ClockProviders.DEFAULT;
        ValueHolder sessionTypeUtilDefault = ValueDefaults.DEFAULT;
        this.source = applicationContextProvider;
        this.client = configProvider;
        this.owner = eventGatewayClientProvider;
        this.clock = backendClientProvider;
        this.store = uiExecutorProvider;
        this.sink = backendExecutorProvider;
        this.key = markerDefault;
        this.cache = sessionTypeUtilDefault;
        this.listener = backendInitializerProvider;
    }

    /**
     * Starts owner, clock, store, sink, cache and listener as empty strings rather than null;
     * client stays null until initClients stores the API client, and fetch reports GENERIC_ERROR
     * before that.
     */
    public ReportSettings(String manufacturer, ClientConfig clientConfig) {
        this.owner = "";
        this.clock = "";
        this.store = "";
        this.sink = "";
        this.cache = "";
        this.listener = "";
        this.key = manufacturer;
        this.source = clientConfig;
    }

    /**
     * Sets up state for loadCachedResponse and getCachedResponse: store and owner are the two data
     * sources read there, clock is the time source, and cache becomes an AtomicReference seeded
     * from a default built from metadataSource, which getCachedResponse returns.
     */
    public ReportSettings(Context context, ConfigHolder remoteConfigReader, ClockProvider metadataSource, DataSource firebaseInstallations, DataSource workManager, FragmentHolder mainThreadExecutor, ConfigArbiter blockingExecutor) {
        this.cache = new AtomicReference();
        this.listener = new AtomicReference(new ResultHolder());
        this.source = context;
        this.client = remoteConfigReader;
        this.clock = metadataSource;
        this.owner = firebaseInstallations;
        this.store = workManager;
        this.sink = mainThreadExecutor;
        this.key = blockingExecutor;
        ((AtomicReference) this.cache).set(ValueHolder.createDefault(metadataSource));
    }

    /**
     * Requires six arguments to be non-null, while containerSource, parentTypeDeserializer and
     * typeParameters may be null. The plain fields are all assigned first because the
     * BindingHolder and MemberDeserializer built at the end receive this while it is still being
     * constructed.
     */
    public ReportSettings(ComponentHolder components, NameResolverHolder nameResolver, Declaration containingDeclaration, TypeTableHolder typeTable, VersionTableHolder versionRequirementTable, MetadataVersionHolder metadataVersion, DescriptorHolder containerSource, BindingHolder parentTypeDeserializer, List typeParameters) {
        String presentableString;
        Intrinsics.checkNotNullParameter(components, "components");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Intrinsics.checkNotNullParameter(containingDeclaration, "containingDeclaration");
        Intrinsics.checkNotNullParameter(typeTable, "typeTable");
        Intrinsics.checkNotNullParameter(versionRequirementTable, "versionRequirementTable");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        this.source = components;
        this.client = nameResolver;
        this.owner = containingDeclaration;
        this.clock = typeTable;
        this.store = versionRequirementTable;
        this.sink = metadataVersion;
        this.key = containerSource;
        // owner holds the containing declaration here, so for a declaration named Foo the debug
        // name reads Deserializer for "Foo".
        String debugName = "Deserializer for \"" + ((Declaration) this.owner).getName() + "\"";
        DescriptorHolder descriptorHolder = (DescriptorHolder) this.key;
        // Falls back to a fixed placeholder when there is no container source or it has no
        // presentable string; the assignment inside the condition only runs when key is non-null.
        if (descriptorHolder == null || (presentableString = descriptorHolder.getPresentableString()) == null) {
            presentableString = "[container not found]";
        }
        this.cache = new BindingHolder(this, parentTypeDeserializer, typeParameters, debugName, presentableString);
        this.listener = new MemberDeserializer(this);
    }

    /**
     * Wires the channel-list selector: the lifecycle goes to source, the channel sources
     * buildChannelList reads go to owner, clock and store, preferences to key, and the user
     * settings service to cache, which buildChannelList asks about restrictions.
     */
    public ReportSettings(SelectorViewHolder selectorViewHolder, LifecycleHolder lifecycleOwner, ExecutorHolder executorHolder, AsyncRunner asyncRunner, ServiceLocator eventGatewayClientProvider, AsyncRunner asyncRunner2, TimePeriodUseCase usageClockProvider, PreferencesManager cloudConfigManager) {
        // getClass() is called only for its null check: it throws NullPointerException when
        // buildHelper is unset, before the settings service is created or any argument is checked.
        CoreHolder.buildHelper.getClass();
        FeatureFlags userSettingsService = ServiceLocator.createUserSettingsService();
        Intrinsics.checkNotNullParameter(selectorViewHolder, "view");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycle");
        this.source = lifecycleOwner;
        this.client = executorHolder;
        this.owner = asyncRunner;
        this.clock = eventGatewayClientProvider;
        this.store = asyncRunner2;
        this.sink = usageClockProvider;
        this.key = cloudConfigManager;
        this.cache = userSettingsService;
        // Holding the view weakly lets buildChannelList skip the UI update once the view has been
        // garbage-collected, instead of keeping it alive through this object.
        this.listener = new WeakReference(selectorViewHolder);
    }

    /**
     * Stores the application context obtained from context rather than context itself; client and
     * cache are left null, and listener gets a fresh StateHolder.
     */
    public ReportSettings(Context context, ActionDispatcher foregroundExecutor, ConfigQueue backgroundExecutor, ConfigCachePath rawConfigCachePath, WorkDatabase roomDatabase, String sdkVersion) {
        this.listener = new StateHolder(12);
        this.source = context.getApplicationContext();
        this.clock = backgroundExecutor;
        this.owner = rawConfigCachePath;
        this.store = foregroundExecutor;
        this.sink = roomDatabase;
        this.key = sdkVersion;
    }

    /**
     * Derives a child from an existing deserializer instance, reusing its name resolver, type
     * table, version table and metadata version; the given builder must come from the
     * deserialization constructor or the casts fail.
     */
    public static ReportSettings withChannels(ReportSettings splitsComponentBuilder, ChannelListFilter channelListFilter, List permission) {
        return splitsComponentBuilder.copyWith(channelListFilter, permission, (NameResolverHolder) splitsComponentBuilder.client, (TypeTableHolder) splitsComponentBuilder.clock, (VersionTableHolder) splitsComponentBuilder.store, (MetadataVersionHolder) splitsComponentBuilder.sink);
    }

    /**
     * sink, cache and listener may be null; the other six are required. Missing names are
     * collected with a leading space each, e.g. key and source both null give " sdkVersion
     * gmpAppId", which the exception appends straight after the colon.
     */
    public final AppInfo buildConfig() {
        String missingFields = (String) this.key == null ? " sdkVersion" : "";
        if ((String) this.source == null) {
            missingFields = missingFields.concat(" gmpAppId");
        }
        if ((Integer) this.client == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " platform");
        }
        if ((String) this.owner == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " installationUuid");
        }
        if ((String) this.clock == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " buildVersion");
        }
        if ((String) this.store == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " displayVersion");
        }
        if (missingFields.isEmpty()) {
            return new AppInfo((String) this.key, (String) this.source, (Integer) this.client, (String) this.owner, (String) this.clock, (String) this.store, (BuildInfo) this.sink, (Session) this.cache, (SessionExtras) this.listener);
        }
        throw new IllegalStateException("Missing required properties:".concat(missingFields));
    }

    /**
     * Reads the slots in a different order from buildConfig: pid is in source and processName in
     * key. The seven values up to timestamp are required, while cache and listener may be null.
     */
    public final ProcessInfo buildProcessInfo() {
        String missingFields = (Integer) this.source == null ? " pid" : "";
        if ((String) this.key == null) {
            missingFields = missingFields.concat(" processName");
        }
        if ((Integer) this.client == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " reasonCode");
        }
        if ((Integer) this.owner == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " importance");
        }
        if ((Long) this.clock == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " pss");
        }
        if ((Long) this.store == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " rss");
        }
        if ((Long) this.sink == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " timestamp");
        }
        if (missingFields.isEmpty()) {
            return new ProcessInfo((Integer) this.source, (String) this.key, (Integer) this.client, (Integer) this.owner, (Long) this.clock, (Long) this.store, (Long) this.sink, (String) this.cache, (ThreadList) this.listener);
        }
        throw new IllegalStateException("Missing required properties:".concat(missingFields));
    }

    /**
     * Unlike the other two builders, all nine slots are required here, so any null field makes it
     * throw with the list of missing names.
     */
    public final DeviceInfo buildDeviceInfo() {
        String missingFields = (Integer) this.source == null ? " arch" : "";
        if ((String) this.key == null) {
            missingFields = missingFields.concat(" model");
        }
        if ((Integer) this.client == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " cores");
        }
        if ((Long) this.owner == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " ram");
        }
        if ((Long) this.clock == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " diskSpace");
        }
        if ((Boolean) this.store == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " simulator");
        }
        if ((Integer) this.sink == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " state");
        }
        if ((String) this.cache == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " manufacturer");
        }
        if ((String) this.listener == null) {
            missingFields = StringBuilderUtils.concat(missingFields, " modelClass");
        }
        if (missingFields.isEmpty()) {
            return new DeviceInfo((Integer) this.source, (String) this.key, (Integer) this.client, (Long) this.owner, (Long) this.clock, (Boolean) this.store, (Integer) this.sink, (String) this.cache, (String) this.listener);
        }
        throw new IllegalStateException("Missing required properties:".concat(missingFields));
    }

    /**
     * A completed response is accepted only when its link has a valid http or https URL and a
     * non-empty id; a response that is not done is mapped from its HTTP status code to an error
     * type.
     */
    public final ParseResult parseResponse(ApiResponse response) {
        if (response.isDone()) {
            String str = (String) response.payload;
            // A completed response without a payload counts as a generic error rather than an
            // invalid response.
            if (str == null) {
                return new ParseResult(ErrorType.GENERIC_ERROR, null);
            }
            // owner, clock and listener are passed as strings, so this path needs the ClientConfig
            // constructor; a null parse result falls through to INVALID_RESPONSE_ERROR.
            ParsedLink parsedLink = Alignments.parseConfig(str, (String) this.owner, (String) this.clock, (String) this.listener);
            if (parsedLink != null) {
                String url = parsedLink.url;
                // Only these two schemes are allowed; the check below lowercases the scheme first,
                // so HTTPS is accepted while ftp is rejected.
                String[] strArr = {"https", "http"};
                UrlValidator urlValidator = new UrlValidator(strArr);
                // Checks scheme, authority, path and query of the link URL.
                boolean validUrl;
                // Each labeled block stands in for an early return: breaking out of invalidUrl
                // lands on validUrl = false, while breaking out of urlCheck skips that line with
                // validUrl already true.
                urlCheck:
                {
                    invalidUrl:
                    {
                        // A null URL, or one that does not match URL_PATTERN, skips every later
                        // check and leaves the link invalid.
                        if (url != null) {
                            Matcher matcher = UrlValidator.URL_PATTERN.matcher(url);
                            if (matcher.matches()) {
                                String scheme = matcher.group(2);
                                boolean validScheme;
                                if (scheme != null && UrlValidator.SCHEME_PATTERN.matcher(scheme).matches()) {
                                    String lowerCase = scheme.toLowerCase(Locale.ENGLISH);
                                    validScheme = urlValidator.allowedSchemes.contains(lowerCase);
                                } else {
                                    validScheme = false;
                                }
                                if (validScheme) {
                                    String authority = matcher.group(4);
                                    if ("file".equals(scheme)) {
                                        if (authority != null && authority.contains(":")) {
                                            break invalidUrl;
                                        }
                                    } else {
                                        boolean validAuthority;
                                        authorityCheck:
                                        {
                                            invalidAuthority:
                                            {
                                                if (authority != null) {
                                                    // The authority passes through HostUtils.toAscii
                                                    // before matching; when group 1 is set it is checked
                                                    // as an IPv6 address, otherwise group 2 is the host
                                                    // and group 3 the port.
                                                    String asciiAuthority = HostUtils.toAscii(authority);
                                                    Matcher authorityMatcher = UrlValidator.AUTHORITY_PATTERN.matcher(asciiAuthority);
                                                    if (authorityMatcher.matches()) {
                                                        String ipv6 = authorityMatcher.group(1);
                                                        if (ipv6 != null) {
                                                            Ipv6Validator ipv6Validator = Ipv6Validator.INSTANCE;
                                                            ipv6Validator.getClass();
                                                            boolean contains = ipv6.contains("::");
                                                            boolean validIpv6;
                                                            ipv6Check:
                                                            {
                                                                invalidIpv6:
                                                                {
                                                                    // At most one "::" is allowed, and a leading or
                                                                    // trailing colon only as part of "::". For example
                                                                    // "1:::2" has "::" at indexes 1 and 2, so indexOf
                                                                    // and lastIndexOf differ and it is rejected.
                                                                    if ((!contains || ipv6.indexOf("::") == ipv6.lastIndexOf("::"))
                                                                            && (!ipv6.startsWith(":") || ipv6.startsWith("::"))
                                                                            && (!ipv6.endsWith(":") || ipv6.endsWith("::"))) {
                                                                        // String.split drops trailing empty strings, so the
                                                                        // fix-ups below even out both ends: "1::" splits to
                                                                        // [1] and gets an empty group appended, while "::1"
                                                                        // splits to ["", "", "1"] and loses one leading
                                                                        // empty group, giving ["", "1"].
                                                                        String[] split = ipv6.split(":");
                                                                        if (contains) {
                                                                            ArrayList arrayList = new ArrayList(Arrays.asList(split));
                                                                            if (ipv6.endsWith("::")) {
                                                                                arrayList.add("");
                                                                            } else if (ipv6.startsWith("::") && !arrayList.isEmpty()) {
                                                                                arrayList.remove(0);
                                                                            }
                                                                            split = (String[]) arrayList.toArray(new String[arrayList.size()]);
                                                                        }
                                                                        // More than eight groups can never form an address,
                                                                        // so the per-group scan only runs for eight or
                                                                        // fewer.
                                                                        if (split.length <= 8) {
                                                                            int validOctets = 0;
                                                                            int emptyOctets = 0;
                                                                            for (int index = 0; index < split.length; index++) {
                                                                                String octet = split[index];
                                                                                // An empty group stands for the "::" gap and still
                                                                                // counts toward validOctets; two empty groups in a
                                                                                // row fail, and the counter resets after each
                                                                                // non-empty group.
                                                                                if (octet.length() == 0) {
                                                                                    if (++emptyOctets > 1) {
                                                                                        break invalidIpv6;
                                                                                    }
                                                                                } else {
                                                                                    // A dotted final group is an embedded IPv4 part,
                                                                                    // checked with checkLabel and counted as two groups
                                                                                    // since it fills 32 bits; continue skips the normal
                                                                                    // single increment.
                                                                                    if (index == split.length - 1 && octet.contains(".")) {
                                                                                        if (!ipv6Validator.checkLabel(octet)) {
                                                                                            break invalidIpv6;
                                                                                        }
                                                                                        validOctets += 2;
                                                                                        emptyOctets = 0;
                                                                                        continue;
                                                                                    }
                                                                                    // Ordinary groups hold at most four digits parsed in
                                                                                    // base 16; text such as "12g4" throws
                                                                                    // NumberFormatException and fails.
                                                                                    if (octet.length() > 4) {
                                                                                        break invalidIpv6;
                                                                                    }
                                                                                    try {
                                                                                        int parseInt = Integer.parseInt(octet, 16);
                                                                                        if (parseInt < 0 || parseInt > 65535) {
                                                                                            break invalidIpv6;
                                                                                        }
                                                                                        emptyOctets = 0;
                                                                                    } catch (NumberFormatException e) {
                                                                                        break invalidIpv6;
                                                                                    }
                                                                                }
                                                                                validOctets++;
                                                                            }
                                                                            // Valid with exactly eight groups, or with fewer
                                                                            // when "::" fills the gap. Tracing "2001:db8::1":
                                                                            // the split gives 2001, db8, an empty group and 1,
                                                                            // so validOctets is 4 and the "::" makes it valid.
                                                                            if (validOctets <= 8 && (validOctets >= 8 || contains)) {
                                                                                validIpv6 = true;
                                                                                break ipv6Check;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                validIpv6 = false;
                                                            }
                                                            if (!validIpv6) {
                                                                break invalidAuthority;
                                                            }
                                                        } else {
                                                            // Without an IPv6 match the host must pass the
                                                            // domain check below or, failing that, checkLabel.
                                                            String host = authorityMatcher.group(2);
                                                            HostUtils hostUtils;
                                                            // The shared HostUtils instance is read under the
                                                            // class lock; getClass() then throws
                                                            // NullPointerException if it has not been set.
                                                            synchronized (HostUtils.class) {
                                                                hostUtils = HostUtils.instance;
                                                            }
                                                            hostUtils.getClass();
                                                            boolean validDomain;
                                                            domainCheck:
                                                            {
                                                                String asciiHost;
                                                                // A null host, or one longer than 253 ASCII
                                                                // characters, is not a valid domain.
                                                                if (host != null && (asciiHost = HostUtils.toAscii(host)).length() <= 253) {
                                                                    String[] groups = hostUtils.domainRules.match(asciiHost);
                                                                    domainValid:
                                                                    {
                                                                        // When domainRules finds no groups, the host is
                                                                        // still accepted if local names are allowed and one
                                                                        // of the hostname patterns matches it; otherwise it
                                                                        // is not a domain.
                                                                        if (groups == null || groups.length <= 0) {
                                                                            if (hostUtils.allowLocal) {
                                                                                HostRules hostnameRules = hostUtils.hostnameRules;
                                                                                for (int index = 0; index < hostnameRules.patterns.length; index++) {
                                                                                    if (hostnameRules.patterns[index].matcher(asciiHost).matches()) {
                                                                                        break domainValid;
                                                                                    }
                                                                                }
                                                                            }
                                                                            validDomain = false;
                                                                            break domainCheck;
                                                                        }
                                                                        // groups[0] is taken as the top-level domain. It
                                                                        // passes if it is a local TLD with allowLocal on, an
                                                                        // infrastructure TLD, a generic TLD in the base or
                                                                        // plus list and not in the minus list, or a
                                                                        // country-code TLD by the same list rule.
                                                                        String tld = HostUtils.toAscii(groups[0]);
                                                                        if (!hostUtils.allowLocal || !HostUtils.contains(HostUtils.normalizeLabel(HostUtils.toAscii(tld)
                                                                                .toLowerCase(Locale.ENGLISH)), HostUtils.LOCAL_TLDS)) {
                                                                            String asciiTld = HostUtils.toAscii(tld);
                                                                            Locale locale = Locale.ENGLISH;
                                                                            if (!HostUtils.contains(HostUtils.normalizeLabel(asciiTld.toLowerCase(locale)), HostUtils.INFRASTRUCTURE_TLDS)) {
                                                                                String genericTld = HostUtils.normalizeLabel(HostUtils.toAscii(tld).toLowerCase(locale));
                                                                                boolean validGeneric = (HostUtils.contains(genericTld, HostUtils.GENERIC_TLDS)
                                                                                        || HostUtils.contains(genericTld, HostUtils.GENERIC_TLDS_PLUS))
                                                                                        && !HostUtils.contains(genericTld, HostUtils.GENERIC_TLDS_MINUS);
                                                                                if (!validGeneric) {
                                                                                    String countryTld = HostUtils.normalizeLabel(HostUtils.toAscii(tld).toLowerCase(locale));
                                                                                    boolean validCountry = (HostUtils.contains(countryTld, HostUtils.COUNTRY_CODE_TLDS)
                                                                                            || HostUtils.contains(countryTld, HostUtils.COUNTRY_CODE_TLDS_PLUS))
                                                                                            && !HostUtils.contains(countryTld, HostUtils.COUNTRY_CODE_TLDS_MINUS);
                                                                                    if (!validCountry) {
                                                                                        validDomain = false;
                                                                                        break domainCheck;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    validDomain = true;
                                                                } else {
                                                                    validDomain = false;
                                                                }
                                                            }
                                                            // A host that is not a valid domain is still
                                                            // accepted when checkLabel passes, the same check
                                                            // applied to dotted IPv6 suffixes.
                                                            if (!validDomain && !Ipv6Validator.INSTANCE.checkLabel(host)) {
                                                                break invalidAuthority;
                                                            }
                                                            // An absent or empty port is allowed; otherwise it
                                                            // must be a decimal number from 0 to 65535, so 8080
                                                            // passes while 70000 or abc fails.
                                                            String port = authorityMatcher.group(3);
                                                            if (port != null && port.length() > 0) {
                                                                try {
                                                                    int parseInt = Integer.parseInt(port);
                                                                    if (parseInt < 0 || parseInt > 65535) {
                                                                        break invalidAuthority;
                                                                    }
                                                                } catch (NumberFormatException e) {
                                                                    break invalidAuthority;
                                                                }
                                                            }
                                                        }
                                                        // Group 4 holds anything left after host and port;
                                                        // the authority is valid only if that part is absent
                                                        // or blank.
                                                        String extra = authorityMatcher.group(4);
                                                        if (extra == null || extra.trim().length() <= 0) {
                                                            validAuthority = true;
                                                            break authorityCheck;
                                                        }
                                                    }
                                                }
                                            }
                                            validAuthority = false;
                                        }
                                        if (!validAuthority) {
                                            break invalidUrl;
                                        }
                                    }
                                    String path = matcher.group(5);
                                    boolean validPath;
                                    pathCheck:
                                    {
                                        invalidPath:
                                        {
                                            // A null path, or one that fails PATH_PATTERN, is
                                            // invalid.
                                            if (path != null && UrlValidator.PATH_PATTERN.matcher(path).matches()) {
                                                int index;
                                                int doubleSlashes;
                                                try {
                                                    // Normalizing resolves dot segments, so a path that
                                                    // climbs above the root is rejected: "/a/../../b"
                                                    // normalizes to "/../b" and fails, while "/a/../b"
                                                    // becomes "/b" and passes. A syntax error in the
                                                    // path also makes it invalid.
                                                    String normalized = new URI(null, null, path, null).normalize().getPath();
                                                    if (normalized.startsWith("/../")) {
                                                        break invalidPath;
                                                    }
                                                    if (normalized.equals("/..")) {
                                                        break invalidPath;
                                                    }
                                                    index = 0;
                                                    doubleSlashes = 0;
                                                } catch (URISyntaxException e) {
                                                    break invalidPath;
                                                }
                                                // Counts occurrences of "//" in the raw path,
                                                // stepping one past each match; any occurrence
                                                // rejects the path, so "/a//b" fails.
                                                while (index != -1) {
                                                    index = path.indexOf("//", index);
                                                    if (index > -1) {
                                                        index++;
                                                        doubleSlashes++;
                                                    }
                                                }
                                                if (doubleSlashes <= 0) {
                                                    validPath = true;
                                                    break pathCheck;
                                                }
                                            }
                                        }
                                        validPath = false;
                                    }
                                    if (validPath) {
                                        // The query is optional; when present it must match
                                        // QUERY_PATTERN.
                                        String query = matcher.group(7);
                                        if (query == null ? true : UrlValidator.QUERY_PATTERN.matcher(query).matches()) {
                                            matcher.group(9);
                                            validUrl = true;
                                            break urlCheck;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    validUrl = false;
                }
                // Even a valid URL is refused when the link id is empty, which gives
                // INVALID_RESPONSE_ERROR.
                if (validUrl && !LogTags.isEmpty(parsedLink.id)) {
                    return new ParseResult(null, parsedLink);
                }
            }
            return new ParseResult(ErrorType.INVALID_RESPONSE_ERROR, null);
        }
        // 304 means the conditional headers matched and becomes NOT_MODIFIED; the other listed
        // codes map to their own error types and any other code to GENERIC_ERROR.
        switch (response.status.code) {
            case 304:
                return new ParseResult(ErrorType.NOT_MODIFIED, null);
            case 400:
                return new ParseResult(ErrorType.MISSING_HEADER, null);
            case 404:
                return new ParseResult(ErrorType.DEVICE_NOT_FOUND, null);
            case 405:
                return new ParseResult(ErrorType.BAD_METHOD, null);
            case 500:
                return new ParseResult(ErrorType.INTERNAL_SERVER_ERROR, null);
            case 503:
                return new ParseResult(ErrorType.SERVICE_OVERLOADED, null);
            default:
                return new ParseResult(ErrorType.GENERIC_ERROR, null);
        }
    }

    /**
     * Builds a child deserializer that shares components and container source and takes this
     * instance's BindingHolder as its parent; all arguments except typeParameterProtos must be
     * non-null.
     */
    public final ReportSettings copyWith(Declaration descriptor, List typeParameterProtos, NameResolverHolder nameResolver, TypeTableHolder typeTable, VersionTableHolder versionRequirementTable, MetadataVersionHolder metadataVersion) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Intrinsics.checkNotNullParameter(typeTable, "typeTable");
        Intrinsics.checkNotNullParameter(versionRequirementTable, "versionRequirementTable");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        int i = metadataVersion.major;
        boolean z = true;
        // z is true for metadata version 1.4 or later, or any major above 1: 1.3 and 0.9 keep this
        // instance's version requirement table, while 1.4 and 2.0 use the one passed in.
        if (!(i == 1 && metadataVersion.minor >= 4) && i <= 1) {
            z = false;
        }
        return new ReportSettings((ComponentHolder) this.source, nameResolver, descriptor, typeTable, z ? versionRequirementTable : (VersionTableHolder) this.store, metadataVersion, (DescriptorHolder) this.key, (BindingHolder) this.cache, typeParameterProtos);
    }

    public final ParseResult fetch() {
        try {
            // A non-empty store is used as an explicit config location via getConfigFrom;
            // otherwise getConfig is called. Both send the headers from buildHeaders.
            return parseResponse(LogTags.isEmpty((String) this.store) ? ((BootstrapConfigApi) this.client).getConfig(buildHeaders()).execute() : ((BootstrapConfigApi) this.client).getConfigFrom((String) this.store, buildHeaders()).execute());
        } catch (Throwable th) {
            // Any failure, including a null client when initClients built none, is printed and
            // reported as GENERIC_ERROR instead of propagating.
            th.printStackTrace();
            return new ParseResult(ErrorType.GENERIC_ERROR, null);
        }
    }

    /**
     * Resolves every provider again on each call and passes the results to a new ClientBuilder;
     * key and cache supply the two Clock arguments.
     */
    @Override
    public final Object get() {
        return new ClientBuilder((Context) ((ValueProvider) this.source).get(), (ClientConfiguration) ((ValueProvider) this.client).get(), (EventGatewayClient) ((ValueProvider) this.owner).get(), (BackendClient) ((ValueProvider) this.clock).get(), (Executor) ((ValueProvider) this.store).get(), (BackendExecutor) ((ValueProvider) this.sink).get(), (Clock) ((ValueProvider) this.key).get(), (Clock) ((ValueProvider) this.cache).get(), (BackendInitializer) ((ValueProvider) this.listener).get());
    }

    /**
     * Returns a response read from the file of the data source in store and parsed by the data
     * source in owner, or null. Response type 2 never reads the file, type 3 returns the cached
     * value even when expired, and any other type only while expiresAtMillis is at or after now:
     * expiry 1000 at time 1500 gives null.
     */
    public final CachedResponse loadCachedResponse(int responseType) {
        try {
            if (!EnumOrdinals.isSame(2, responseType)) {
                DataSource dataSource = (DataSource) this.store;
                dataSource.getClass();
                JSONObject jSONObject = null;
                FileInputStream fileInputStream = null;
                try {
                    // A missing file, unreadable content or invalid JSON leaves jSONObject null,
                    // because errors here are swallowed; the stream is closed quietly in every
                    // case.
                    File file = (File) dataSource.file;
                    if (file.exists()) {
                        fileInputStream = new FileInputStream(file);
                        jSONObject = new JSONObject(ErrorMapper.readToString(fileInputStream));
                    }
                } catch (Exception e) {
                } finally {
                    ErrorMapper.closeQuietly(fileInputStream);
                }
                if (jSONObject != null) {
                    CachedResponse cached = ((DataSource) this.owner).parse(jSONObject);
                    if (cached != null) {
                        jSONObject.toString();
                        ((ClockProvider) this.clock).getClass();
                        // clock is only null-checked; the current time comes straight from
                        // System.currentTimeMillis.
                        long currentTimeMillis = System.currentTimeMillis();
                        if (EnumOrdinals.isSame(3, responseType)) {
                            return cached;
                        }
                        if (cached.expiresAtMillis >= currentTimeMillis) {
                            return cached;
                        }
                    }
                }
            }
            return null;
        } catch (Exception e2) {
            return null;
        }
    }

    /**
     * Adds conditional request headers only for non-empty values: sink is sent as
     * If-Modified-Since and cache as If-None-Match, so an unchanged config can come back as 304.
     */
    public final HashMap buildHeaders() {
        HashMap hashMap = new HashMap();
        if (LogTags.isNotEmpty((String) this.sink)) {
            hashMap.put("If-Modified-Since", (String) this.sink);
        }
        if (LogTags.isNotEmpty((String) this.cache)) {
            hashMap.put("If-None-Match", (String) this.cache);
        }
        return hashMap;
    }

    /**
     * Only meaningful on instances from the Context constructor, where cache is an
     * AtomicReference; it returns whatever value that reference holds now.
     */
    public final CachedResponse getCachedResponse() {
        return (CachedResponse) ((AtomicReference) this.cache).get();
    }

    /**
     * Needs the deserialization constructor, where source holds the ComponentHolder.
     */
    public final RequestQueue getRequestQueue() {
        return ((ComponentHolder) this.source).requestQueue;
    }

    /**
     * Must run before fetch, since it creates the API client fetch calls. Each call appends the
     * three interceptors to the ClientConfig lists again and replaces client, with null when no
     * client could be built.
     */
    public final void initClients() {
        HeaderSpec sdpHeaderInterceptor = new HeaderSpec();
        sdpHeaderInterceptor.addHeader("SDP-ENABLED-MODE");
        sdpHeaderInterceptor.addHeader("SDP-REGION");
        sdpHeaderInterceptor.addHeader("location");
        sdpHeaderInterceptor.addHeader("SDP-DEVICE-TYPE");
        // The first HeaderSpec names the four SDP request headers and goes on the application
        // interceptor list, handled by a HeaderInterceptor created with argument 0.
        sdpHeaderInterceptor.handler = new HeaderInterceptor(this, 0);
        ((List) ((ClientConfig) this.source).interceptors).add(sdpHeaderInterceptor);
        HeaderSpec headersInterceptor = new HeaderSpec();
        headersInterceptor.addHeader("Last-Modified");
        headersInterceptor.addHeader("ETag");
        // The second HeaderSpec names the Last-Modified and ETag response headers and goes on the
        // network interceptor list, handled with argument 1.
        headersInterceptor.handler = new HeaderInterceptor(this, 1);
        ((List) ((ClientConfig) this.source).networkInterceptors).add(headersInterceptor);
        ClientConfig a = (ClientConfig) this.source;
        // The retry interceptor is appended after the SDP one, and the loops below add
        // interceptors to the client in list order.
        RetryInterceptor retryInterceptor = new RetryInterceptor(this);
        ((List) a.interceptors).add(retryInterceptor);
        ClientConfig a2 = (ClientConfig) this.source;
        Object bootstrapConfigApi = null;
        // The API client is only built when a base URL is configured.
        if (!LogTags.isEmpty((String) a2.baseUrl)) {
            HttpLogger httpLogger = new HttpLogger(new ConverterFactory(a2));
            httpLogger.level = 4;
            HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Connect, read and write each time out after 30 seconds.
            httpClientBuilder.connectTimeout(30L, timeUnit);
            httpClientBuilder.readTimeout(30L, timeUnit);
            httpClientBuilder.writeTimeout(30L, timeUnit);
            for (ClientInterceptor interceptor : (List<ClientInterceptor>) a2.interceptors) {
                httpClientBuilder.addInterceptor(interceptor);
            }
            for (ClientInterceptor interceptor : (List<ClientInterceptor>) a2.networkInterceptors) {
                httpClientBuilder.addNetworkInterceptor(interceptor);
            }
            // The logger is added after every configured interceptor, so it comes last among the
            // application interceptors.
            httpClientBuilder.addInterceptor(httpLogger);
            try {
                RetrofitBuilder retrofitBuilder = new RetrofitBuilder();
                retrofitBuilder.baseUrl((String) a2.baseUrl);
                JsonConverter jsonConverter = new JsonConverter(2);
                ((List) retrofitBuilder.converterFactories).add(jsonConverter);
                retrofitBuilder.client = new OkClientAdapter(httpClientBuilder);
                bootstrapConfigApi = retrofitBuilder.build().create((Class) a2.serviceClass);
            } catch (Throwable th) {
                // Any failure while building the API is printed, and client ends up null instead
                // of the exception propagating.
                th.printStackTrace();
                bootstrapConfigApi = null;
            }
        }
        this.client = (BootstrapConfigApi) bootstrapConfigApi;
    }

    /**
     * Builds every available channel list, trims each to channels that are still available, picks
     * the selected one and, if the view is still alive, updates the selector; the full list is
     * returned either way.
     */
    public final ArrayList buildChannelList(String channelName) {
        ArrayList<UserInfo> arrayList = new ArrayList();
        // The all-channels list always comes first; favourites follow only when settings are not
        // restricted and favourites exist, then the gateway list when the capability is on and it
        // has a name, then the app context's own lists.
        UserInfo allChannels = ((AsyncRunner) this.owner).provide().toChannelList();
        allChannels.name = "all-channels";
        arrayList.add(allChannels);
        if (!((FeatureFlags) this.cache).isRestricted()) {
            UserInfo favourites = ChannelRepository.getInstance().getFavourites();
            if (favourites != null) {
                favourites.name = "favourites-channels";
                arrayList.add(favourites);
            }
        }
        CapabilityDecisions.Companion.getClass();
        if (CapabilityDecisions.current().isEnabled()) {
            UserInfo gatewayList = ((PlaybackGateway) ((ValueRoleHolder) this.clock).gateway).getChannelList(true);
            String str = gatewayList.name;
            if (str != null && str.length() > 0) {
                arrayList.add(gatewayList);
            }
        }
        arrayList.addAll(AppContext.getInstance().getChannelLists());
        List allChannelIds = allChannels.channelIDs;
        ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList, 10));
        // Keeps only the channels that are part of the full list and still available.
        for (UserInfo channelList : arrayList) {
            List channelIds = channelList.channelIDs;
            Intrinsics.checkNotNullExpressionValue(channelIds, "channelList.channelIDs");
            ArrayList arrayList3 = new ArrayList();
            for (Object obj : channelIds) {
                String channelId = (String) obj;
                if (allChannelIds.contains(channelId) && ((AsyncRunner) this.store).channels.containsChannel(channelId)) {
                    arrayList3.add(obj);
                }
            }
            channelList.setChannelIDs(arrayList3);
            arrayList2.add(Unit.INSTANCE);
        }
        // With no name given, the saved selection is read from preferences: the
        // selected.channel_list key with an empty default when the capability is on, otherwise the
        // All key defaulting to All.
        if (channelName == null) {
            CapabilityDecisions.Companion.getClass();
            if (CapabilityDecisions.current().isEnabled()) {
                PreferencesProvider preferencesProvider = (PreferencesProvider) this.key;
                Context context = ApplicationHolder.context;
                channelName = ((PreferencesManager) preferencesProvider).getString("iris-client-prefs", "selected.channel_list", "");
                Intrinsics.checkNotNull(channelName);
            } else {
                PreferencesProvider preferencesProvider2 = (PreferencesProvider) this.key;
                Context context2 = ApplicationHolder.context;
                channelName = ((PreferencesManager) preferencesProvider2).getString("iris-client-prefs", "All", "All");
                Intrinsics.checkNotNull(channelName);
            }
        }
        // Picks the first list whose name equals channelName exactly; when none matches, selected
        // ends up null.
        Iterator it = arrayList.iterator();
        Object selected;
        while (true) {
            if (!it.hasNext()) {
                selected = null;
                break;
            } else {
                selected = it.next();
                if (Intrinsics.areEqual(((UserInfo) selected).name, channelName)) {
                    break;
                }
            }
        }
        // Without a match and with the capability on, the gateway list is used, or a fresh
        // all-channels list when the gateway list has no name; with the capability off the
        // selection stays null.
        if (selected == null) {
            CapabilityDecisions.Companion.getClass();
            if (CapabilityDecisions.current().isEnabled()) {
                UserInfo fallback = ((PlaybackGateway) ((ValueRoleHolder) this.clock).gateway).getChannelList(true);
                String str3 = fallback.name;
                if (str3 == null || str3.length() <= 0) {
                    fallback = ((AsyncRunner) this.owner).provide().toChannelList();
                    fallback.name = "all-channels";
                }
                selected = fallback;
            }
        }
        // If the view has been collected, nothing is shown or notified and only the returned list
        // remains.
        SelectorViewHolder selectorViewHolder = (SelectorViewHolder) ((WeakReference) this.listener).get();
        if (selectorViewHolder != null) {
            UserInfo selectedList = (UserInfo) selected;
            FragmentEpgHolder fragmentEpgHolder = (FragmentEpgHolder) selectorViewHolder;
            // Every list becomes an option, not only the selected one; a null binding or selector
            // view leaves the selector untouched.
            ArrayList arrayList4 = new ArrayList();
            for (UserInfo builtChannels : arrayList) {
                arrayList4.add(fragmentEpgHolder.buildChannelItem(builtChannels));
            }
            FragmentEpgBinding fragmentEpgBinding = fragmentEpgHolder.getBinding();
            if (fragmentEpgBinding != null) {
                SelectorView selectorView = fragmentEpgBinding.selectorView;
                if (selectorView != null) {
                    selectorView.setOptions(arrayList4.toArray(new ChannelAction[0]));
                }
            }
            FragmentEpgBinding fragmentEpgBinding2 = fragmentEpgHolder.getBinding();
            if (fragmentEpgBinding2 != null) {
                SelectorView selectorView2 = fragmentEpgBinding2.selectorView;
                if (selectorView2 != null) {
                    // The selected option is built separately from the selected list, and null is
                    // passed when there is no selection.
                    selectorView2.setOption(selectedList != null ? fragmentEpgHolder.buildChannelItem(selectedList) : null);
                }
            }
            // The listener, if set, is told about the selection even when it is null, and channel
            // search is set up afterwards.
            ChannelListListener channelListListener = fragmentEpgHolder.channelListListener;
            if (channelListListener != null) {
                channelListListener.onChannelListSelected(selectedList);
            }
            fragmentEpgHolder.setupChannelSearch();
        }
        return arrayList;
    }
}
