/*
 * Builds a graph of ad-related providers in the constructor and exposes the resulting objects
 * through overriding accessors. The constructor builds each provider from the application module,
 * core module, data holder and scope it is given, plus modules it creates itself. It stores most
 * providers in final fields behind a CachedProvider, and because later providers take earlier
 * fields as inputs, the statements run in dependency order. Groups of single-entry providers and
 * whole-set providers are combined into ProviderSet objects, which feed registries and holders.
 * buildCoordinator assembles a new BuildCoordinator on every call, createSnapshot resolves the
 * same eleven inputs the renderer is built from, and each remaining getter returns one provider's
 * value.
 */
package app.ads.component;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

/**
 * Wires the ad providers. Most providers are wrapped in a {@link CachedProvider} so that each
 * instance is created only once.
 */
public final class AdsComponent extends AdsComponentBase {
    /**
     * Supplied by the caller. The constructor reads many fields from these modules (contexts,
     * executor, scheduler, eventTracker, sdkInfo, the listener and entry sets), so those fields
     * must already be populated when the component is built.
     */
    public final AppModule appModule;
    public final CoreModule coreModule;
    /**
     * Created in the constructor instead of being passed in. It is shared by
     * listenerEntryProvider, cookieEntryProvider and cacheAdEventEntryProvider, all of which
     * receive this same instance.
     */
    public final com.google.android.gms.internal.ads.j2_2 eventModule;
    /**
     * Read in two ways: by the viewState and adViewInfo factories, and directly by
     * buildCoordinator, which casts and null-checks its viewState and adConfig fields at call
     * time.
     */
    public final DataHolder dataHolder;
    public final AdsScope adsScope;
    /**
     * Created internally like eventModule and used only by the Mixer behind imageHolderProvider;
     * clientModule below is likewise used only by the Vendor behind imageProvider.
     */
    public final com.google.android.gms.internal.ads.z1_2 adManagerModule;
    public final ClientModule clientModule;
    /**
     * Built straight from dataHolder and left without a CachedProvider wrapper, although a large
     * share of the other providers take it as an input.
     */
    public final Provider<AdConfig> adConfigProvider;
    /**
     * Declared as a raw Provider, so its value type is not checked by the compiler. Both
     * listenerEntryProvider and cookieEntryProvider are built on top of it.
     */
    public final Provider rawRequestProvider;
    public final Provider<ListenerEntry<Listener>> listenerEntryProvider;
    public final Provider<OwnerHandle> ownerHandleProvider;
    public final Provider<JSONObject> jsonProvider;
    public final Provider<AdRequest> adRequestProvider;
    public final Provider<Requester> requesterProvider;
    public final Provider<Loader> loaderProvider;
    public final Provider<com.google.android.gms.internal.ads.p2_2> adControllerProvider;
    /**
     * Fields named ...SetProvider supply a whole set and go into the set list of a ProviderSet.
     * Fields named ...EntriesProvider are those ProviderSet objects themselves.
     */
    public final Provider<Set<ListenerEntry<Listener>>> controllerListenerSetProvider;
    public final Provider<com.google.android.gms.internal.ads.h2_2> adTokenProvider;
    public final Provider<CacheHolder> cacheHolderProvider;
    public final Provider<ListenerEntry<Listener>> cacheListenerEntryProvider;
    public final Provider<Set<ListenerEntry<Listener>>> listenerEntriesProvider;
    public final Provider<ListenerRegistry> listenerRegistryProvider;
    public final Provider<com.google.android.gms.internal.ads.u2_2> eventHandlerProvider;
    public final Provider<ListenerEntry<Ad>> eventAdEntryProvider;
    public final Provider<ViewState> viewStateProvider;
    public final Provider<AdViewInfo> adViewInfoProvider;
    public final Provider<Injector> injectorProvider;
    public final Provider<View> viewProvider;
    public final Provider<com.google.android.gms.internal.ads.o2_2> adWebViewProvider;
    public final Provider<ListenerEntry<Ad>> webViewAdEntryProvider;
    public final Provider<Interstitial> interstitialProvider;
    public final Provider<RewardAd> rewardAdProvider;
    public final Provider<ListenerEntry<Banner>> interstitialBannerEntryProvider;
    public final Provider<ListenerEntry<Banner>> eventBannerEntryProvider;
    public final Provider<ListenerEntry<com.google.android.gms.internal.ads.s2_2>> inlineEventEntryProvider;
    public final Provider<Set<ListenerEntry<com.google.android.gms.internal.ads.s2_2>>> inlineEventEntriesProvider;
    public final Provider<InlineAd> inlineAdProvider;
    public final Provider<ListenerEntry<Banner>> inlineBannerEntryProvider;
    public final Provider<ListenerEntry<Banner>> webViewBannerEntryProvider;
    public final Provider<Set<ListenerEntry<Banner>>> controllerBannerSetProvider;
    public final Provider<Set<ListenerEntry<Banner>>> bannerEntriesProvider;
    public final Provider<Signal> signalProvider;
    public final Provider<Overlay> overlayProvider;
    public final Provider<Set<ListenerEntry<Ad>>> overlayAdSetProvider;
    public final Provider<Listeners> listenersProvider;
    public final Provider<View> scopeViewProvider;
    public final Provider<com.google.android.gms.internal.ads.z2_2> adViewControllerProvider;
    public final Provider<ListenerEntry<Ad>> viewControllerAdEntryProvider;
    public final Provider<Set<ListenerEntry<Ad>>> adEntriesProvider;
    public final Provider<SlotRegistry> slotRegistryProvider;
    public final Provider<ListenerEntry<Slot>> interstitialSlotEntryProvider;
    public final Provider<ListenerEntry<Slot>> eventSlotEntryProvider;
    public final Provider<ListenerEntry<Slot>> webViewSlotEntryProvider;
    public final Provider<Set<ListenerEntry<Slot>>> slotEntriesProvider;
    public final Provider<BidCache> bidCacheProvider;
    public final Provider<Settings> settingsProvider;
    public final Provider<ListenerEntry<Settings>> settingsEntryProvider;
    public final Provider<Set<ListenerEntry<Settings>>> settingsEntriesProvider;
    public final Provider<SettingsHolder> settingsHolderProvider;
    public final Provider<ListenerEntry<Tracker>> trackerEntryProvider;
    public final Provider<Set<ListenerEntry<Tracker>>> trackerEntriesProvider;
    public final Provider<TrackerHolder> trackerHolderProvider;
    public final Provider<ListenerEntry<Cookie>> cookieEntryProvider;
    public final Provider<ListenerEntry<Cookie>> webViewCookieEntryProvider;
    public final Provider<AdBundle> adBundleProvider;
    public final Provider<ListenerEntry<Cookie>> bundleCookieEntryProvider;
    public final Provider<ListenerEntry<Cookie>> scopeCookieEntryProvider;
    public final Provider<Set<ListenerEntry<Cookie>>> cookieEntriesProvider;
    public final Provider<PolicyData> policyDataProvider;
    public final Provider<CacheTracker> cacheTrackerProvider;
    public final Provider<ListenerEntry<v4.AdEvent>> cacheAdEventEntryProvider;
    public final Provider<ListenerEntry<v4.AdEvent>> eventAdEventEntryProvider;
    public final Provider<Set<ListenerEntry<v4.AdEvent>>> controllerAdEventSetProvider;
    public final Provider<ListenerEntry<v4.AdEvent>> bundleAdEventEntryProvider;
    public final Provider<Set<ListenerEntry<v4.AdEvent>>> adEventEntriesProvider;
    public final Provider<Policy> policyProvider;
    public final Provider<Set<ListenerEntry<com.google.android.gms.ads.c_2.a_2>>> appEventEntriesProvider;
    public final Provider<com.google.android.gms.internal.ads.x2_2> appEventHandlerProvider;
    public final Provider<ListenerEntry<AdDialog>> interstitialDialogEntryProvider;
    public final Provider<Set<ListenerEntry<AdDialog>>> overlayDialogSetProvider;
    public final Provider<Set<ListenerEntry<AdDialog>>> dialogEntriesProvider;
    public final Provider<DialogHolder> dialogHolderProvider;
    public final Provider<ListenerEntry<OverlayAd>> eventOverlayAdEntryProvider;
    public final Provider<ListenerEntry<OverlayAd>> webViewOverlayAdEntryProvider;
    public final Provider<Set<ListenerEntry<OverlayAd>>> overlayOverlayAdSetProvider;
    public final Provider<Set<ListenerEntry<OverlayAd>>> overlayAdEntriesProvider;
    public final Provider<OverlayAdRegistry> overlayAdRegistryProvider;
    public final Provider<ListenerEntry<Form>> interstitialFormEntryProvider;
    public final Provider<Set<ListenerEntry<Form>>> formEntriesProvider;
    public final Provider<Menu> menuProvider;
    public final Provider<Drop> dropProvider;
    public final Provider<Set<ListenerEntry<Drop>>> dropSetProvider;
    public final Provider<Set<ListenerEntry<Drop>>> dropEntriesProvider;
    public final Provider<DropHolder> dropHolderProvider;
    public final Provider<FormProvider> formProviderProvider;
    public final Provider<com.google.android.gms.internal.ads.g3_2> formLoaderSourceProvider;
    public final Provider<ListenerEntry<FormLoader>> formLoaderEntryProvider;
    public final Provider<Set<ListenerEntry<FormLoader>>> formLoaderEntriesProvider;
    public final Provider<FormHolder> formHolderProvider;
    public final Provider<Set<ListenerEntry<Link>>> controllerLinkSetProvider;
    public final Provider<Set<ListenerEntry<Link>>> linkEntriesProvider;
    public final Provider<com.google.android.gms.internal.ads.w2_2> linkHandlerProvider;
    public final Provider<Image> imageProvider;
    public final Provider<com.google.android.gms.ads.internal.a_2> imageHolderProvider;
    public final Provider<ListenerEntry<TextAd>> textAdEntryProvider;
    public final Provider<Set<ListenerEntry<TextAd>>> textAdEntriesProvider;
    public final Provider<TextHolder> textHolderProvider;
    public final Provider<SignalCache> signalCacheProvider;
    public final Provider<Renderer> rendererProvider;

    /**
     * No provider's get() is called anywhere in this constructor; it only wires provider objects
     * together. Each statement has to stay after every field it passes along, because a field used
     * before its assignment would hand an unset reference to the provider being built.
     */
    public AdsComponent(AppModule appModule, CoreModule coreModule, DataHolder dataHolder, AdsScope adsScope) {
        this.appModule = appModule;
        this.coreModule = coreModule;
        this.eventModule = new com.google.android.gms.internal.ads.j2_2(4);
        // A local module used only by the Binder behind cacheListenerEntryProvider; it is not kept
        // as a field.
        listener.ListenerModule listenerModule = new listener.ListenerModule(2);
        this.dataHolder = dataHolder;
        this.adsScope = adsScope;
        this.adManagerModule = new com.google.android.gms.internal.ads.z1_2(2);
        this.clientModule = new ClientModule(3);
        // No CachedProvider is put around this one, so any reuse of its values depends on
        // TimeSource itself.
        this.adConfigProvider = new TimeSource(dataHolder);
        // TripleFactory is reused throughout with different inputs and a different trailing
        // integer each time. This instance takes the application context, the config and the
        // clock.
        Provider rawRequest = new factory.TripleFactory(coreModule.applicationContext, this.adConfigProvider,
                appModule.clock, 18);
        Object uninitialized = CachedProvider.UNINITIALIZED;
        // Wraps the provider unless it already is a CachedProvider, so a provider never ends up
        // wrapped twice. The same ternary recurs for most fields below.
        this.rawRequestProvider = !(rawRequest instanceof CachedProvider) ? new CachedProvider<>(rawRequest) : rawRequest;
        HeaderFactory listenerEntry = new HeaderFactory(this.eventModule, this.rawRequestProvider, 1);
        // The cast to Object keeps the instanceof test legal whatever the static type is. The
        // double cast through the raw Provider type is unchecked, so a mismatched factory would
        // only fail where the value is used.
        this.listenerEntryProvider = (Object) listenerEntry instanceof CachedProvider
                ? (Provider<ListenerEntry<Listener>>) (Provider) listenerEntry
                : new CachedProvider<>(listenerEntry);
        Mapper ownerHandle = new Mapper(appModule.adSettings, 5);
        this.ownerHandleProvider = (Object) ownerHandle instanceof CachedProvider
                ? (Provider<OwnerHandle>) (Provider) ownerHandle
                : new CachedProvider<>(ownerHandle);
        Transformer json = new Transformer(this.adConfigProvider, 3);
        this.jsonProvider = (Object) json instanceof CachedProvider
                ? (Provider<JSONObject>) (Provider) json
                : new CachedProvider<>(json);
        // The ad request combines the config, the SDK info, the JSON built from the config and the
        // core module's ad unit id. It is shared by requesterProvider and loaderProvider.
        Provider adRequest = new Combiner(this.adConfigProvider, appModule.sdkInfo, this.jsonProvider,
                coreModule.adUnitId, 0);
        this.adRequestProvider = !(adRequest instanceof CachedProvider) ? new CachedProvider<>(adRequest) : adRequest;
        Wrapper requester = new Wrapper(coreModule.context, this.adRequestProvider, 3);
        this.requesterProvider = (Object) requester instanceof CachedProvider
                ? (Provider<Requester>) (Provider) requester
                : new CachedProvider<>(requester);
        // A singleton holder passed to the loader factory alongside the request and the owner
        // handle.
        ScopeHolder scopeHolder = ScopeHolderModule.INSTANCE;
        Provider loader = new factory.TripleFactory(this.adRequestProvider, this.ownerHandleProvider, scopeHolder, 4);
        this.loaderProvider = !(loader instanceof CachedProvider) ? new CachedProvider<>(loader) : loader;
        // The controller joins the owner handle, requester, executor, loader and task runner. Four
        // TripleFactory providers below pair it with the dispatcher and the JSON (trailing 6, 5, 8
        // and 7 for the listener, banner, ad-event and link sets), and signalCacheProvider also
        // takes it.
        Joiner adController = new Joiner(this.ownerHandleProvider, this.requesterProvider, appModule.executor,
                this.loaderProvider, appModule.taskRunner, 1);
        this.adControllerProvider = (Object) adController instanceof CachedProvider
                ? (Provider<com.google.android.gms.internal.ads.p2_2>) (Provider) adController
                : new CachedProvider<>(adController);
        // A single shared dispatcher instance that is passed to many of the entry providers built
        // below.
        Dispatcher dispatcher = DispatcherHolder.INSTANCE;
        Provider controllerListenerSet = new factory.TripleFactory(this.adControllerProvider, dispatcher,
                this.jsonProvider, 6);
        this.controllerListenerSetProvider = !(controllerListenerSet instanceof CachedProvider)
                ? new CachedProvider<>(controllerListenerSet)
                : controllerListenerSet;
        // The ad token, the cache holder built from it, and the Binder entry built from that
        // holder are all left unwrapped.
        this.adTokenProvider = new TokenFactory(adsScope);
        this.cacheHolderProvider = new CacheFactory(this.adTokenProvider);
        this.cacheListenerEntryProvider = (Provider<ListenerEntry<Listener>>) (Provider) new Binder(listenerModule,
                this.cacheHolderProvider);
        int sizeHint = ProviderSet.SIZE_HINT;
        // The listener ProviderSet takes two single entries (the JSON-header entry and the cache
        // entry) and three sets (two from the core module plus the controller set). Each ArrayList
        // capacity equals the number of adds, as it does in the other groups.
        ArrayList listenerEntries = new ArrayList<>(2);
        ArrayList listenerSets = new ArrayList<>(3);
        listenerSets.add(coreModule.primaryListenerSet);
        listenerSets.add(coreModule.secondaryListenerSet);
        listenerEntries.add(this.listenerEntryProvider);
        listenerSets.add(this.controllerListenerSetProvider);
        listenerEntries.add(this.cacheListenerEntryProvider);
        this.listenerEntriesProvider = new ProviderSet<>(listenerEntries, listenerSets);
        // Built from the listener ProviderSet and cached. This one registry is returned by
        // getSignalCollector, passed into LoadState by buildCoordinator, and fed into
        // dropProvider.
        Provider listenerRegistry = new Transformer(this.listenerEntriesProvider, 5);
        this.listenerRegistryProvider = !(listenerRegistry instanceof CachedProvider)
                ? new CachedProvider<>(listenerRegistry)
                : listenerRegistry;
        // Wraps a singleton. Seven entry providers below pair it with appModule.executor, varying
        // only in class and trailing integer: ad, banner, inline, slot, tracker, ad-event and
        // overlay-ad. buildCoordinator also takes it.
        Provider eventHandler = BidFactory.INSTANCE;
        this.eventHandlerProvider = !(eventHandler instanceof CachedProvider)
                ? new CachedProvider<>(eventHandler)
                : eventHandler;
        Wrapper eventAdEntry = new Wrapper(this.eventHandlerProvider, appModule.executor, 6);
        this.eventAdEntryProvider = (Object) eventAdEntry instanceof CachedProvider
                ? (Provider<ListenerEntry<Ad>>) (Provider) eventAdEntry
                : new CachedProvider<>(eventAdEntry);
        // Both come from dataHolder without caching. buildCoordinator does not use these
        // providers; it reads dataHolder.viewState and getAdViewInfo() directly instead.
        this.viewStateProvider = new ViewStateFactory(dataHolder);
        this.adViewInfoProvider = new ViewFactory(dataHolder);
        Provider injector = new Combiner(appModule.eventTracker, appModule.requestQueue, this.adConfigProvider,
                this.adViewInfoProvider, 28);
        this.injectorProvider = !(injector instanceof CachedProvider) ? new CachedProvider<>(injector) : injector;
        this.viewProvider = (Provider<View>) (Provider) new factory.ScopeViewFactory(adsScope);
        // The web view is built from twelve inputs, including the view state, config, injector and
        // scope view. Its five derived entries (ad, banner, slot, cookie, overlay-ad), each paired
        // with the dispatcher, are left unwrapped.
        Provider adWebView = new Filter(coreModule.context, dispatcher, appModule.executor, appModule.scheduler,
                this.viewStateProvider, this.adConfigProvider, coreModule.requestContext, this.injectorProvider,
                this.viewProvider, appModule.timer, coreModule.adPreferences, appModule.dataStore, 0);
        this.adWebViewProvider = !(adWebView instanceof CachedProvider) ? new CachedProvider<>(adWebView) : adWebView;
        this.webViewAdEntryProvider = (Provider<ListenerEntry<Ad>>) (Provider) new Pairer(this.adWebViewProvider,
                dispatcher, 3);
        // Interstitial and reward ad share the context, server settings, view state, config and
        // event tracker. Combined with the dispatcher in TripleFactory, they yield the banner,
        // slot, dialog and form entries, distinguished only by the trailing values 16, 15, 14 and
        // 13.
        Provider interstitial = new Emitter(coreModule.context, appModule.serverSettings, appModule.responseParser,
                this.viewStateProvider, this.adConfigProvider, appModule.eventTracker, 1);
        this.interstitialProvider = !(interstitial instanceof CachedProvider)
                ? new CachedProvider<>(interstitial)
                : interstitial;
        Provider rewardAd = new Zipper(coreModule.context, appModule.serverSettings, this.viewStateProvider,
                this.adConfigProvider, appModule.eventTracker, appModule.networkHelper, coreModule.requestId, 2);
        this.rewardAdProvider = !(rewardAd instanceof CachedProvider) ? new CachedProvider<>(rewardAd) : rewardAd;
        Provider interstitialBannerEntry = new factory.TripleFactory(this.interstitialProvider, dispatcher,
                this.rewardAdProvider, 16);
        this.interstitialBannerEntryProvider = !(interstitialBannerEntry instanceof CachedProvider)
                ? new CachedProvider<>(interstitialBannerEntry)
                : interstitialBannerEntry;
        Provider eventBannerEntry = new Splitter(this.eventHandlerProvider, appModule.executor, 4);
        this.eventBannerEntryProvider = !(eventBannerEntry instanceof CachedProvider)
                ? new CachedProvider<>(eventBannerEntry)
                : eventBannerEntry;
        Provider inlineEventEntry = new Wrapper(this.eventHandlerProvider, appModule.executor, 8);
        this.inlineEventEntryProvider = !(inlineEventEntry instanceof CachedProvider)
                ? new CachedProvider<>(inlineEventEntry)
                : inlineEventEntry;
        // A ProviderSet with one entry and one core-module set. Its result is paired with the
        // config to make inlineAdProvider, which the dispatcher then turns into the inline banner
        // entry.
        ArrayList inlineEventEntries = new ArrayList<>(1);
        ArrayList inlineEventSets = new ArrayList<>(1);
        inlineEventSets.add(coreModule.inlineEventSet);
        inlineEventEntries.add(this.inlineEventEntryProvider);
        this.inlineEventEntriesProvider = new ProviderSet<>(inlineEventEntries, inlineEventSets);
        Provider inlineAd = new Pairer(this.inlineEventEntriesProvider, this.adConfigProvider, 8);
        this.inlineAdProvider = !(inlineAd instanceof CachedProvider) ? new CachedProvider<>(inlineAd) : inlineAd;
        this.inlineBannerEntryProvider = (Provider<ListenerEntry<Banner>>) (Provider) new Pairer(this.inlineAdProvider,
                dispatcher, 1);
        this.webViewBannerEntryProvider = (Provider<ListenerEntry<Banner>>) (Provider) new Wrapper(
                this.adWebViewProvider, dispatcher, 5);
        Provider controllerBannerSet = new factory.TripleFactory(this.adControllerProvider, dispatcher,
                this.jsonProvider, 5);
        this.controllerBannerSetProvider = !(controllerBannerSet instanceof CachedProvider)
                ? new CachedProvider<>(controllerBannerSet)
                : controllerBannerSet;
        // The banner ProviderSet takes six single entries (two from the core module and four built
        // above) and three sets (two core-module sets plus the controller set).
        ArrayList bannerEntries = new ArrayList<>(6);
        ArrayList bannerSets = new ArrayList<>(3);
        bannerEntries.add(coreModule.primaryBannerEntry);
        bannerEntries.add(this.coreModule.secondaryBannerEntry);
        bannerSets.add(this.coreModule.primaryBannerSet);
        bannerSets.add(this.coreModule.secondaryBannerSet);
        bannerEntries.add(this.interstitialBannerEntryProvider);
        bannerEntries.add(this.eventBannerEntryProvider);
        bannerEntries.add(this.inlineBannerEntryProvider);
        bannerEntries.add(this.webViewBannerEntryProvider);
        bannerSets.add(this.controllerBannerSetProvider);
        this.bannerEntriesProvider = new ProviderSet<>(bannerEntries, bannerSets);
        // Built from the banner ProviderSet. getBidProvider returns it, and the overlay, the
        // renderer and createSnapshot also take it.
        Mapper signal = new Mapper(this.bannerEntriesProvider, 8);
        this.signalProvider = (Object) signal instanceof CachedProvider
                ? (Provider<Signal>) (Provider) signal
                : new CachedProvider<>(signal);
        // The overlay is derived from the signal, config, scheduler and dispatcher. It is reused
        // by three scope binders below (ad set, dialog set, overlay-ad set) and placed in
        // buildCoordinator's impression listeners.
        Provider overlay = new Combiner(this.signalProvider, this.adConfigProvider, this.appModule.scheduler,
                dispatcher, 4);
        this.overlayProvider = !(overlay instanceof CachedProvider) ? new CachedProvider<>(overlay) : overlay;
        this.overlayAdSetProvider = (Provider<Set<ListenerEntry<Ad>>>) (Provider) new Binding(adsScope,
                this.overlayProvider, 1);
        this.listenersProvider = new Signer(adsScope, this.coreModule.context, this.coreModule.targetingInfo);
        this.scopeViewProvider = new ScopeViewBinder(adsScope);
        // Joins the Signer-built listeners, context, internal client, scope view and size info.
        // Its value goes both into viewControllerAdEntryProvider and into buildCoordinator's
        // impression listeners.
        Provider adViewController = new Joiner(this.listenersProvider, this.coreModule.context,
                this.appModule.internalClient, this.scopeViewProvider, this.coreModule.sizeInfo, 4);
        this.adViewControllerProvider = !(adViewController instanceof CachedProvider)
                ? new CachedProvider<>(adViewController)
                : adViewController;
        this.viewControllerAdEntryProvider = (Provider<ListenerEntry<Ad>>) (Provider) new Mixer(adsScope,
                this.adViewControllerProvider, dispatcher);
        // The ad ProviderSet takes five single entries and three sets, two of them from the core
        // module and one from the overlay binding.
        ArrayList adEntries = new ArrayList<>(5);
        ArrayList adSets = new ArrayList<>(3);
        adEntries.add(this.coreModule.primaryAdEntry);
        adSets.add(this.coreModule.primaryAdSet);
        adSets.add(this.coreModule.secondaryAdSet);
        adEntries.add(this.coreModule.secondaryAdEntry);
        adEntries.add(this.eventAdEntryProvider);
        adEntries.add(this.webViewAdEntryProvider);
        adSets.add(this.overlayAdSetProvider);
        adEntries.add(this.viewControllerAdEntryProvider);
        this.adEntriesProvider = new ProviderSet<>(adEntries, adSets);
        // Built from the ad-entry set, not the slot-entry set. The slot entries gathered below
        // feed bidCacheProvider instead.
        Aggregator slotRegistry = new Aggregator(this.adEntriesProvider, 5);
        this.slotRegistryProvider = (Object) slotRegistry instanceof CachedProvider
                ? (Provider<SlotRegistry>) (Provider) slotRegistry
                : new CachedProvider<>(slotRegistry);
        Provider interstitialSlotEntry = new factory.TripleFactory(this.interstitialProvider, dispatcher,
                this.rewardAdProvider, 15);
        this.interstitialSlotEntryProvider = !(interstitialSlotEntry instanceof CachedProvider)
                ? new CachedProvider<>(interstitialSlotEntry)
                : interstitialSlotEntry;
        Provider eventSlotEntry = new Splitter(this.eventHandlerProvider, this.appModule.executor, 3);
        this.eventSlotEntryProvider = !(eventSlotEntry instanceof CachedProvider)
                ? new CachedProvider<>(eventSlotEntry)
                : eventSlotEntry;
        this.webViewSlotEntryProvider = (Provider<ListenerEntry<Slot>>) (Provider) new Wrapper(this.adWebViewProvider,
                dispatcher, 4);
        // The slot ProviderSet takes five single entries (two from the core module, then the
        // interstitial, event and web view entries) and two core-module sets.
        ArrayList slotEntries = new ArrayList<>(5);
        ArrayList slotSets = new ArrayList<>(2);
        slotEntries.add(this.coreModule.primarySlotEntry);
        slotEntries.add(this.coreModule.secondarySlotEntry);
        slotSets.add(this.coreModule.primarySlotSet);
        slotSets.add(this.coreModule.secondarySlotSet);
        slotEntries.add(this.interstitialSlotEntryProvider);
        slotEntries.add(this.eventSlotEntryProvider);
        slotEntries.add(this.webViewSlotEntryProvider);
        this.slotEntriesProvider = new ProviderSet<>(slotEntries, slotSets);
        Provider bidCache = new Aggregator(this.slotEntriesProvider, 4);
        this.bidCacheProvider = !(bidCache instanceof CachedProvider) ? new CachedProvider<>(bidCache) : bidCache;
        // A chain where each step feeds the next: config and request queue produce the settings,
        // the dispatcher turns them into an entry, that entry and one core-module set make a
        // ProviderSet, and the Transformer with 9 builds the settings holder.
        Provider settings = new Splitter(this.adConfigProvider, this.appModule.requestQueue, 5);
        this.settingsProvider = !(settings instanceof CachedProvider) ? new CachedProvider<>(settings) : settings;
        this.settingsEntryProvider = (Provider<ListenerEntry<Settings>>) (Provider) new Splitter(this.settingsProvider,
                dispatcher, 1);
        ArrayList settingsEntries = new ArrayList<>(1);
        ArrayList settingsSets = new ArrayList<>(1);
        settingsSets.add(this.coreModule.settingsSet);
        settingsEntries.add(this.settingsEntryProvider);
        this.settingsEntriesProvider = new ProviderSet<>(settingsEntries, settingsSets);
        Provider settingsHolder = new Transformer(this.settingsEntriesProvider, 9);
        this.settingsHolderProvider = !(settingsHolder instanceof CachedProvider)
                ? new CachedProvider<>(settingsHolder)
                : settingsHolder;
        // Event handler plus executor produce the single tracker entry. Together with one
        // core-module set it forms the ProviderSet behind trackerHolderProvider, which the signal
        // cache, renderer and snapshot all take.
        Provider trackerEntry = new Pairer(this.eventHandlerProvider, this.appModule.executor, 7);
        this.trackerEntryProvider = !(trackerEntry instanceof CachedProvider)
                ? new CachedProvider<>(trackerEntry)
                : trackerEntry;
        ArrayList trackerEntries = new ArrayList<>(1);
        ArrayList trackerSets = new ArrayList<>(1);
        trackerSets.add(this.coreModule.trackerSet);
        trackerEntries.add(this.trackerEntryProvider);
        this.trackerEntriesProvider = new ProviderSet<>(trackerEntries, trackerSets);
        Provider trackerHolder = new Mapper(this.trackerEntriesProvider, 13);
        this.trackerHolderProvider = !(trackerHolder instanceof CachedProvider)
                ? new CachedProvider<>(trackerHolder)
                : trackerHolder;
        Pinger cookieEntry = new Pinger(this.eventModule, this.rawRequestProvider);
        this.cookieEntryProvider = (Object) cookieEntry instanceof CachedProvider
                ? (Provider<ListenerEntry<Cookie>>) (Provider) cookieEntry
                : new CachedProvider<>(cookieEntry);
        this.webViewCookieEntryProvider = (Provider<ListenerEntry<Cookie>>) (Provider) new Pairer(
                this.adWebViewProvider, dispatcher, 4);
        // The bundle joins context, ad token, config, SDK info and size info. It is reused by a
        // cookie binding (trailing 0) and an ad-event binder (trailing 1).
        Provider adBundle = new Joiner(this.coreModule.context, this.adTokenProvider, this.adConfigProvider,
                this.appModule.sdkInfo, this.coreModule.sizeInfo, 3);
        this.adBundleProvider = !(adBundle instanceof CachedProvider) ? new CachedProvider<>(adBundle) : adBundle;
        this.bundleCookieEntryProvider = new Binding(adsScope, this.adBundleProvider, 0);
        this.scopeCookieEntryProvider = new Vendor(adsScope, this.coreModule.applicationContext,
                this.appModule.sdkInfo, this.adConfigProvider, this.coreModule.targetingInfo);
        // The cookie ProviderSet takes eight single entries (four from the core module, four built
        // here) and three core-module sets. It is then mapped into policyDataProvider.
        ArrayList cookieEntries = new ArrayList<>(8);
        ArrayList cookieSets = new ArrayList<>(3);
        cookieEntries.add(this.coreModule.primaryCookieEntry);
        cookieEntries.add(this.coreModule.secondaryCookieEntry);
        cookieEntries.add(this.coreModule.tertiaryCookieEntry);
        cookieSets.add(this.coreModule.primaryCookieSet);
        cookieSets.add(this.coreModule.secondaryCookieSet);
        cookieSets.add(this.coreModule.tertiaryCookieSet);
        cookieEntries.add(this.coreModule.extraCookieEntry);
        cookieEntries.add(this.cookieEntryProvider);
        cookieEntries.add(this.webViewCookieEntryProvider);
        cookieEntries.add(this.bundleCookieEntryProvider);
        cookieEntries.add(this.scopeCookieEntryProvider);
        this.cookieEntriesProvider = new ProviderSet<>(cookieEntries, cookieSets);
        Provider policyData = new Mapper(this.cookieEntriesProvider, 9);
        this.policyDataProvider = !(policyData instanceof CachedProvider) ? new CachedProvider<>(policyData) : policyData;
        // Derived from the slot registry. It feeds the cache ad-event entry and is also handed
        // directly to BuildCoordinator.
        Provider cacheTracker = new Mapper(this.slotRegistryProvider, 7);
        this.cacheTrackerProvider = !(cacheTracker instanceof CachedProvider)
                ? new CachedProvider<>(cacheTracker)
                : cacheTracker;
        this.cacheAdEventEntryProvider = new HeaderFactory(this.eventModule, this.cacheTrackerProvider, 0);
        Provider eventAdEventEntry = new Pairer(this.eventHandlerProvider, this.appModule.executor, 6);
        this.eventAdEventEntryProvider = !(eventAdEventEntry instanceof CachedProvider)
                ? new CachedProvider<>(eventAdEventEntry)
                : eventAdEventEntry;
        Provider controllerAdEventSet = new factory.TripleFactory(this.adControllerProvider, dispatcher,
                this.jsonProvider, 8);
        this.controllerAdEventSetProvider = !(controllerAdEventSet instanceof CachedProvider)
                ? new CachedProvider<>(controllerAdEventSet)
                : controllerAdEventSet;
        this.bundleAdEventEntryProvider = (Provider<ListenerEntry<v4.AdEvent>>) (Provider) new ScopeEntryBinder(
                adsScope, this.adBundleProvider, 1);
        // The ad-event ProviderSet takes three single entries and two sets (one core-module set
        // and one controller set). Its Transformer result becomes policyProvider, used by
        // getPolicy, formProviderProvider, the signal cache, the renderer and the snapshot.
        ArrayList adEventEntries = new ArrayList<>(3);
        ArrayList adEventSets = new ArrayList<>(2);
        adEventSets.add(this.coreModule.adEventSet);
        adEventEntries.add(this.cacheAdEventEntryProvider);
        adEventEntries.add(this.eventAdEventEntryProvider);
        adEventSets.add(this.controllerAdEventSetProvider);
        adEventEntries.add(this.bundleAdEventEntryProvider);
        this.adEventEntriesProvider = new ProviderSet<>(adEventEntries, adEventSets);
        Provider policy = new Transformer(this.adEventEntriesProvider, 6);
        this.policyProvider = !(policy instanceof CachedProvider) ? new CachedProvider<>(policy) : policy;
        // This ProviderSet is built with an empty entry list, so the core module's app-event set
        // is its only source.
        List noAppEventEntries = Collections.emptyList();
        ArrayList appEventSets = new ArrayList<>(1);
        appEventSets.add(this.coreModule.appEventSet);
        this.appEventEntriesProvider = new ProviderSet<>(noAppEventEntries, appEventSets);
        Provider appEventHandler = new Emptier(this.appEventEntriesProvider);
        this.appEventHandlerProvider = !(appEventHandler instanceof CachedProvider)
                ? new CachedProvider<>(appEventHandler)
                : appEventHandler;
        Provider interstitialDialogEntry = new factory.TripleFactory(this.interstitialProvider, dispatcher,
                this.rewardAdProvider, 14);
        this.interstitialDialogEntryProvider = !(interstitialDialogEntry instanceof CachedProvider)
                ? new CachedProvider<>(interstitialDialogEntry)
                : interstitialDialogEntry;
        // The dialog ProviderSet combines the interstitial dialog entry with the overlay's set
        // binding. The Transformer with 7 then turns it into the dialog holder.
        this.overlayDialogSetProvider = new ScopeSetBinder(adsScope, this.overlayProvider, 0);
        ArrayList dialogEntries = new ArrayList<>(1);
        ArrayList dialogSets = new ArrayList<>(1);
        dialogEntries.add(this.interstitialDialogEntryProvider);
        dialogSets.add(this.overlayDialogSetProvider);
        this.dialogEntriesProvider = new ProviderSet<>(dialogEntries, dialogSets);
        Provider dialogHolder = new Transformer(this.dialogEntriesProvider, 7);
        this.dialogHolderProvider = !(dialogHolder instanceof CachedProvider)
                ? new CachedProvider<>(dialogHolder)
                : dialogHolder;
        Provider eventOverlayAdEntry = new Pairer(this.eventHandlerProvider, this.appModule.executor, 5);
        this.eventOverlayAdEntryProvider = !(eventOverlayAdEntry instanceof CachedProvider)
                ? new CachedProvider<>(eventOverlayAdEntry)
                : eventOverlayAdEntry;
        this.webViewOverlayAdEntryProvider = (Provider<ListenerEntry<OverlayAd>>) (Provider) new Splitter(
                this.adWebViewProvider, dispatcher, 2);
        this.overlayOverlayAdSetProvider = new ScopeEntryBinder(adsScope, this.overlayProvider, 0);
        // The overlay-ad ProviderSet takes two single entries (event and web view) and two sets
        // (one core-module set and one overlay binder). It feeds an unwrapped registry factory.
        ArrayList overlayAdEntries = new ArrayList<>(2);
        ArrayList overlayAdSets = new ArrayList<>(2);
        overlayAdSets.add(this.coreModule.overlayAdSet);
        overlayAdEntries.add(this.eventOverlayAdEntryProvider);
        overlayAdEntries.add(this.webViewOverlayAdEntryProvider);
        overlayAdSets.add(this.overlayOverlayAdSetProvider);
        this.overlayAdEntriesProvider = new ProviderSet<>(overlayAdEntries, overlayAdSets);
        this.overlayAdRegistryProvider = new OverlayAdRegistryFactory(this.overlayAdEntriesProvider);
        Provider interstitialFormEntry = new factory.TripleFactory(this.interstitialProvider, dispatcher,
                this.rewardAdProvider, 13);
        this.interstitialFormEntryProvider = !(interstitialFormEntry instanceof CachedProvider)
                ? new CachedProvider<>(interstitialFormEntry)
                : interstitialFormEntry;
        // The form group has one entry and an empty set list. The menu below combines it with the
        // overlay-ad registry, the dispatcher and the scheduler.
        ArrayList formEntries = new ArrayList<>(1);
        List noFormSets = Collections.emptyList();
        formEntries.add(this.interstitialFormEntryProvider);
        this.formEntriesProvider = new ProviderSet<>(formEntries, noFormSets);
        Combiner menu = new Combiner(this.overlayAdRegistryProvider, this.formEntriesProvider, dispatcher,
                this.appModule.scheduler, 5);
        this.menuProvider = (Object) menu instanceof CachedProvider
                ? (Provider<Menu>) (Provider) menu
                : new CachedProvider<>(menu);
        // A chain from the listener registry: Mapper 16 builds the drop, and Mapper 15 builds its
        // set. That set is the only source of a ProviderSet with no single entries, which the
        // Transformer with 8 turns into the drop holder; the drop holder and the policy then form
        // formProviderProvider.
        Provider drop = new Mapper(this.listenerRegistryProvider, 16);
        this.dropProvider = !(drop instanceof CachedProvider) ? new CachedProvider<>(drop) : drop;
        this.dropSetProvider = (Provider<Set<ListenerEntry<Drop>>>) (Provider) new Mapper(this.dropProvider, 15);
        List noDropEntries = Collections.emptyList();
        ArrayList dropSets = new ArrayList<>(1);
        dropSets.add(this.dropSetProvider);
        this.dropEntriesProvider = new ProviderSet<>(noDropEntries, dropSets);
        Provider dropHolder = new Transformer(this.dropEntriesProvider, 8);
        this.dropHolderProvider = !(dropHolder instanceof CachedProvider) ? new CachedProvider<>(dropHolder) : dropHolder;
        Provider formProvider = new Splitter(this.policyProvider, this.dropHolderProvider, 6);
        this.formProviderProvider = !(formProvider instanceof CachedProvider)
                ? new CachedProvider<>(formProvider)
                : formProvider;
        // Slot registry and config make the source, and a scope binder wraps it as the only entry
        // of a ProviderSet with an empty set list. Mapper 14 turns that into formHolderProvider,
        // used by getHeaderCache, the renderer and the snapshot.
        Provider formLoaderSource = new Splitter(this.slotRegistryProvider, this.adConfigProvider, 10);
        this.formLoaderSourceProvider = !(formLoaderSource instanceof CachedProvider)
                ? new CachedProvider<>(formLoaderSource)
                : formLoaderSource;
        this.formLoaderEntryProvider = (Provider<ListenerEntry<FormLoader>>) (Provider) new ScopeSetBinder(adsScope,
                this.formLoaderSourceProvider, 1);
        ArrayList formLoaderEntries = new ArrayList<>(1);
        List noFormLoaderSets = Collections.emptyList();
        formLoaderEntries.add(this.formLoaderEntryProvider);
        this.formLoaderEntriesProvider = new ProviderSet<>(formLoaderEntries, noFormLoaderSets);
        Mapper formHolder = new Mapper(this.formLoaderEntriesProvider, 14);
        this.formHolderProvider = (Object) formHolder instanceof CachedProvider
                ? (Provider<FormHolder>) (Provider) formHolder
                : new CachedProvider<>(formHolder);
        Provider controllerLinkSet = new factory.TripleFactory(this.adControllerProvider, dispatcher,
                this.jsonProvider, 7);
        this.controllerLinkSetProvider = !(controllerLinkSet instanceof CachedProvider)
                ? new CachedProvider<>(controllerLinkSet)
                : controllerLinkSet;
        // The link ProviderSet has no single entries and two sets: one from the core module and
        // one from the controller. TripleFactory with 19 combines it with the application context
        // and config into the link handler taken by the signal cache.
        List noLinkEntries = Collections.emptyList();
        ArrayList linkSets = new ArrayList<>(2);
        linkSets.add(this.coreModule.linkSet);
        linkSets.add(this.controllerLinkSetProvider);
        this.linkEntriesProvider = new ProviderSet<>(noLinkEntries, linkSets);
        factory.TripleFactory linkHandler = new factory.TripleFactory(this.coreModule.applicationContext,
                this.linkEntriesProvider, this.adConfigProvider, 19);
        this.linkHandlerProvider = (Object) linkHandler instanceof CachedProvider
                ? (Provider<com.google.android.gms.internal.ads.w2_2>) (Provider) linkHandler
                : new CachedProvider<>(linkHandler);
        // The image comes from clientModule, context, SDK info, config and API client. The image
        // holder wraps it with adManagerModule, and both are passed separately to the signal
        // cache.
        Vendor image = new Vendor(this.clientModule, this.coreModule.applicationContext, this.appModule.sdkInfo,
                this.adConfigProvider, this.appModule.apiClient);
        this.imageProvider = (Object) image instanceof CachedProvider
                ? (Provider<Image>) (Provider) image
                : new CachedProvider<>(image);
        Mixer imageHolder = new Mixer(this.adManagerModule, this.coreModule.applicationContext, this.imageProvider);
        this.imageHolderProvider = (Object) imageHolder instanceof CachedProvider
                ? (Provider<com.google.android.gms.ads.internal.a_2>) (Provider) imageHolder
                : new CachedProvider<>(imageHolder);
        // The executor bound to the scope is the single text-ad entry. It joins one core-module
        // set, and Mapper 11 builds textHolderProvider from the result.
        this.textAdEntryProvider = (Provider<ListenerEntry<TextAd>>) (Provider) new ScopeEntryBinder(adsScope,
                this.appModule.executor, 2);
        ArrayList textAdEntries = new ArrayList<>(1);
        ArrayList textAdSets = new ArrayList<>(1);
        textAdSets.add(this.coreModule.textAdSet);
        textAdEntries.add(this.textAdEntryProvider);
        this.textAdEntriesProvider = new ProviderSet<>(textAdEntries, textAdSets);
        Provider textHolder = new Mapper(this.textAdEntriesProvider, 11);
        this.textHolderProvider = !(textHolder instanceof CachedProvider) ? new CachedProvider<>(textHolder) : textHolder;
        // The signal cache takes seventeen inputs, including the bid cache, slot registry, policy,
        // link handler, controller, image pair, text holder and tracker holder. It therefore has
        // to be built after all of them.
        Provider signalCache = new SignalCacheFactory(this.bidCacheProvider, this.slotRegistryProvider,
                this.coreModule.adOptions, this.policyProvider, this.coreModule.adHandler, this.appModule.executor,
                this.linkHandlerProvider, this.adControllerProvider, this.imageHolderProvider, this.imageProvider,
                this.appModule.timer, this.textHolderProvider, this.appModule.eventTracker,
                this.appModule.requestQueue, this.appModule.responseParser, this.appModule.networkHelper,
                this.trackerHolderProvider, 1);
        this.signalCacheProvider = !(signalCache instanceof CachedProvider)
                ? new CachedProvider<>(signalCache)
                : signalCache;
        // The renderer takes eleven providers in a fixed order. createSnapshot passes the resolved
        // values of the same providers in the same order, so a change to either list must be
        // mirrored in the other.
        Provider renderer = new Coordinator(this.bidCacheProvider, this.trackerHolderProvider, this.signalProvider,
                this.slotRegistryProvider, this.policyDataProvider, this.menuProvider, this.coreModule.adHandler,
                this.appEventHandlerProvider, this.policyProvider, this.formHolderProvider, this.dialogHolderProvider);
        this.rendererProvider = !(renderer instanceof CachedProvider) ? new CachedProvider<>(renderer) : renderer;
    }

    /**
     * Assembles a new BuildCoordinator, LoadState, ConfigBundle and both dispatchers on every
     * call, while registry, policy data, overlay, controller, menu and cache tracker come from
     * their cached providers. It relies on dataHolder having viewState and adConfig set and on
     * adsScope having scopeConfig set; otherwise requireNonNull throws NullPointerException with
     * the given message.
     */
    @Override
    public final BuildCoordinator buildCoordinator() {
        ViewState viewState = (ViewState) dataHolder.viewState;
        Objects.requireNonNull(viewState, "Cannot return null from a non-@Nullable @Provides method");
        // dataHolder.adConfig is read, cast and null-checked three separate times, for LoadState,
        // ConfigBundle and BuildCoordinator. All three reads return the same object unless the
        // field changes during the call.
        AdConfig adConfig = (AdConfig) dataHolder.adConfig;
        Objects.requireNonNull(adConfig, "Cannot return null from a non-@Nullable @Provides method");
        ListenerRegistry listenerRegistry = listenerRegistryProvider.get();
        PolicyData policyData = policyDataProvider.get();
        SessionInfo sessionInfo = this.coreModule.rootComponent.sessionInfo;
        AdConfig bundleConfig = (AdConfig) dataHolder.adConfig;
        Objects.requireNonNull(bundleConfig, "Cannot return null from a non-@Nullable @Provides method");
        // The bundle uses dataHolder's getters for identifier and view info, and the core module's
        // metrics provider, rather than adViewInfoProvider.
        String identifier = dataHolder.getIdentifier();
        AdMetrics adMetrics = this.coreModule.adMetrics.get();
        AdViewInfo adViewInfo = dataHolder.getAdViewInfo();
        ConfigBundle configBundle = new ConfigBundle(bundleConfig, identifier, adMetrics, adViewInfo);
        com.google.android.gms.internal.ads.u2_2 eventHandler = eventHandlerProvider.get();
        int emptySize = com.google.android.gms.internal.ads.g7_2.h;
        // The root component's listeners, then an entry pairing the info tracker with
        // Keys.DEFAULT, are passed to this builder. The value returned by f() becomes the
        // LoadEventDispatcher's listener collection.
        com.google.android.gms.internal.ads.f7_2 loadListenersBuilder = new com.google.android.gms.internal.ads.f7_2<>(2);
        loadListenersBuilder.e(this.coreModule.rootComponent.listeners);
        InfoTracker infoTracker = this.coreModule.infoTracker.get();
        ExecutorHandle defaultExecutor = Keys.DEFAULT;
        Objects.requireNonNull(defaultExecutor, "Cannot return null from a non-@Nullable @Provides method");
        loadListenersBuilder.d(new ListenerEntry<>(infoTracker, defaultExecutor));
        com.google.android.gms.internal.ads.g7_2 loadListeners = loadListenersBuilder.f();
        LoadEventDispatcher loadEventDispatcher = new LoadEventDispatcher(loadListeners);
        // LoadState bundles eight values resolved above: view state, config, listener registry,
        // policy data, session info, config bundle, event handler and load dispatcher.
        LoadState loadState = new LoadState(viewState, adConfig, listenerRegistry, policyData, sessionInfo,
                configBundle, eventHandler, loadEventDispatcher);
        Context context = this.coreModule.applicationContext.get();
        ScopeModule scope = this.adsScope;
        // The ad token is read from the scope field instead of adTokenProvider and is not
        // null-checked, unlike scopeConfig on the next lines.
        com.google.android.gms.internal.ads.h2_2 adToken = (com.google.android.gms.internal.ads.h2_2) scope.adToken;
        ScopeConfig scopeConfig = (ScopeConfig) scope.scopeConfig;
        Objects.requireNonNull(scopeConfig, "Cannot return null from a non-@Nullable @Provides method");
        com.google.android.gms.internal.ads.f7_2 impressionListenersBuilder = new com.google.android.gms.internal.ads.f7_2<>(2);
        AdsScope overlayScope = this.adsScope;
        Overlay overlay = overlayProvider.get();
        // Throws NullPointerException, without a message, if adsScope is null.
        Objects.requireNonNull(overlayScope);
        ExecutorHandle directExecutor = Keys.DIRECT;
        // The overlay is wrapped in a one-element set with Keys.DIRECT. The controller entry added
        // below also uses DIRECT, whereas the load listener above uses DEFAULT.
        Set overlayEntries = Collections.singleton(new ListenerEntry<>(overlay, directExecutor));
        Objects.requireNonNull(overlayEntries, "Cannot return null from a non-@Nullable @Provides method");
        impressionListenersBuilder.e(overlayEntries);
        com.google.android.gms.internal.ads.z2_2 adViewController = adViewControllerProvider.get();
        impressionListenersBuilder.d(new ListenerEntry<>(adViewController, directExecutor));
        com.google.android.gms.internal.ads.g7_2 impressionListeners = impressionListenersBuilder.f();
        ImpressionDispatcher impressionDispatcher = new ImpressionDispatcher(impressionListeners);
        Menu menu = menuProvider.get();
        AdOptions adOptions = this.coreModule.adOptions.get();
        CacheTracker cacheTracker = cacheTrackerProvider.get();
        AdConfig coordinatorConfig = (AdConfig) dataHolder.adConfig;
        Objects.requireNonNull(coordinatorConfig, "Cannot return null from a non-@Nullable @Provides method");
        ConsentInfo consentInfo = this.appModule.consentInfo.get();
        // Ten arguments, combining the load state, the impression dispatcher and values resolved
        // from cached providers and modules.
        return new BuildCoordinator(loadState, context, adToken, scopeConfig, impressionDispatcher, menu, adOptions,
                cacheTracker, coordinatorConfig, consentInfo);
    }

    /**
     * Calls get() on all eleven providers now and passes the values in the same order the
     * renderer's Coordinator receives them as providers. The ad handler is resolved from the core
     * module's provider.
     */
    @Override
    public final Snapshot createSnapshot() {
        return new Snapshot(bidCacheProvider.get(), trackerHolderProvider.get(), signalProvider.get(),
                slotRegistryProvider.get(), policyDataProvider.get(), menuProvider.get(), coreModule.adHandler.get(),
                appEventHandlerProvider.get(), policyProvider.get(), formHolderProvider.get(),
                dialogHolderProvider.get());
    }

    /**
     * Returns the listener registry built from the listener ProviderSet; the method name does not
     * match the returned type.
     */
    @Override
    public final ListenerRegistry getSignalCollector() {
        return listenerRegistryProvider.get();
    }

    /**
     * Returns the registry built by the Aggregator from the ad-entry ProviderSet.
     */
    @Override
    public final SlotRegistry getSlotRegistry() {
        return slotRegistryProvider.get();
    }

    /**
     * Returns the Aggregator result built from the slot-entry ProviderSet.
     */
    @Override
    public final BidCache getBidCache() {
        return bidCacheProvider.get();
    }

    /**
     * Returns the Signal mapped from the banner ProviderSet.
     */
    @Override
    public final Signal getBidProvider() {
        return signalProvider.get();
    }

    /**
     * Returns the policy built from the ad-event ProviderSet.
     */
    @Override
    public final Policy getPolicy() {
        return policyProvider.get();
    }

    /**
     * Returns the form provider combined from the policy and the drop holder.
     */
    @Override
    public final FormProvider getWebViewBridge() {
        return formProviderProvider.get();
    }

    /**
     * Returns the form holder mapped from the form-loader ProviderSet.
     */
    @Override
    public final FormHolder getHeaderCache() {
        return formHolderProvider.get();
    }

    /**
     * Returns the value of the seventeen-input signal cache provider.
     */
    @Override
    public final SignalCache getSignalCache() {
        return signalCacheProvider.get();
    }

    /**
     * Returns the Coordinator-built renderer, whose inputs match those of createSnapshot.
     */
    @Override
    public final Renderer getRenderer() {
        return rendererProvider.get();
    }
}
