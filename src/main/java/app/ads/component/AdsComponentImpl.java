/*
 * Builds and holds the object graph for one ad request: the constructor wires the session state,
 * host component, root component, view module and ad parameters into a network of providers, and
 * four accessors hand out the finished objects. Most factories are wrapped once in CachingProvider
 * and stored in a final field, so every dependent in this class receives the same wrapper
 * instance. Listener providers of each kind are gathered into a SetProvider, which then feeds an
 * emitter. The constructor has to finish before any accessor runs, and createAdAssembly also needs
 * the session's configuration and response and the view module's viewConfig to be non-null.
 */
package app.ads.component;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import factories.TripleDependencyFactory;
import factories.ViewFactory;
import listeners.ReportListener;
import params.AdParams;

/**
 * Every field is public and final and is assigned only in the constructor, so the graph is fixed
 * once it is built; the accessors only read providers or session state and never replace them.
 */
public final class AdsComponentImpl extends AdsComponent {
  public final RootComponent module;

  public final HostComponent hostModule;

  /**
   * Built in the constructor from the constant 4 and passed to the requestFactory, pingProvider
   * and loadProvider factories, so those three bindings share one instance.
   */
  public final com.google.android.gms.internal.ads.j2_2 fieldCache;

  public final SessionState sessionState;

  public final ViewModule splitsInstallerService;

  public final AdParams timeProvider;

  /**
   * Built from the constant 2 and read only by the factory behind adStateProvider.
   */
  public final com.google.android.gms.internal.ads.z1_2 sharedPool;

  /**
   * Built from the constant 3 and read only by the factory behind idProvider.
   */
  public final IdModule fieldsPool;

  /**
   * Built straight from sessionState and left unwrapped, unlike most providers here; it is an
   * input to more factories than any other local provider, including the renderer, the assembler,
   * both loaders and the JSON, config and asset factories.
   */
  public final Provider<AdResponse> responseProvider;

  public final Provider signalSource;

  public final Provider<ListenerBinding<RequestListener>> requestFactory;

  public final Provider<ConfigHolder> configProvider;

  public final Provider<JSONObject> jsonProvider;

  public final Provider<ParsedConfig> parsedConfig;

  public final Provider<StatusReporter> statusProvider;

  public final Provider<SessionHolder> sessionHolder;

  public final Provider<com.google.android.gms.internal.ads.p2_2> eventStream;

  public final Provider<Set<ListenerBinding<RequestListener>>> eventRequestListeners;

  public final Provider<Set<ListenerBinding<RequestListener>>> requestListeners;

  public final Provider<RequestEmitter> interceptors;

  /**
   * Comes from the EventSourceFactory.INSTANCE singleton, is wrapped once, and feeds seven
   * listener bindings (resolved, scheduled, fetch, bidder, banner, ui and host) as well as
   * createAdAssembly, so all of them receive the same wrapper.
   */
  public final Provider<com.google.android.gms.internal.ads.u2_2> sharedEventSource;

  public final Provider<ListenerBinding<ConsentListener>> resolvedProvider;

  public final Provider<AdConfiguration> viewHelper;

  public final Provider<AdOptions> adOptions;

  public final Provider<AdRenderer> renderer;

  public final Provider<View> viewabilityProvider;

  /**
   * Feeds five listener bindings (vendorProvider, finishedProvider, adUnitProvider, asyncProvider
   * and assemblerHostProvider), each paired with the shared listener executor.
   */
  public final Provider<com.google.android.gms.internal.ads.o2_2> adAssembler;

  public final Provider<ListenerBinding<ConsentListener>> vendorProvider;

  /**
   * Always used together with secondaryTicketProvider and the listener executor: the
   * sessionLoader, loggerProvider, shieldProvider and sdkProvider factories take this same triple
   * and differ only in their trailing constant.
   */
  public final Provider<PrimaryLoader> ticketProvider;

  public final Provider<SecondaryLoader> secondaryTicketProvider;

  public final Provider<ListenerBinding<SignalListener>> sessionLoader;

  public final Provider<ListenerBinding<SignalListener>> scheduledProvider;

  public final Provider<ListenerBinding<com.google.android.gms.internal.ads.s2_2>> fetchProvider;

  public final Provider<Set<ListenerBinding<com.google.android.gms.internal.ads.s2_2>>> fetchListeners;

  public final Provider<InputEmitter> inputProvider;

  public final Provider<ListenerBinding<SignalListener>> pendingTasks;

  public final Provider<ListenerBinding<SignalListener>> finishedProvider;

  public final Provider<Set<ListenerBinding<SignalListener>>> userSignals;

  /**
   * Holds the complete signal listener set: six single bindings plus three set providers, which
   * userSignalHolder turns into the signal emitter returned by getSignalEmitter.
   */
  public final Provider<Set<ListenerBinding<SignalListener>>> cookieLoader;

  public final Provider<SignalEmitter> userSignalHolder;

  /**
   * Depends on the signal emitter and in turn feeds the consent (renderListeners), error
   * (shieldListeners) and host (hostTasks) listener sets, which ties those groups to the signal
   * chain.
   */
  public final Provider<ScheduledResolver> scheduleResolver;

  public final Provider<Set<ListenerBinding<ConsentListener>>> renderListeners;

  public final Provider<AudienceData> audienceProvider;

  public final Provider<View> adViewProvider;

  public final Provider<com.google.android.gms.internal.ads.z2_2> dataProvider;

  public final Provider<ListenerBinding<ConsentListener>> securityProvider;

  public final Provider<Set<ListenerBinding<ConsentListener>>> consentListeners;

  public final Provider<ConsentEmitter> consentProvider;

  public final Provider<ListenerBinding<TrackingListener>> loggerProvider;

  public final Provider<ListenerBinding<TrackingListener>> bidderProvider;

  public final Provider<ListenerBinding<TrackingListener>> adUnitProvider;

  public final Provider<Set<ListenerBinding<TrackingListener>>> adUnitListeners;

  public final Provider<TrackingEmitter> trackerProvider;

  public final Provider<RewardListener> interstitialObj;

  public final Provider<ListenerBinding<RewardListener>> interstitialProvider;

  public final Provider<Set<ListenerBinding<RewardListener>>> interstitialListeners;

  public final Provider<RewardEmitter> rewardProvider;

  public final Provider<ListenerBinding<BannerListener>> bannerListenerProvider;

  public final Provider<Set<ListenerBinding<BannerListener>>> bannerListeners;

  public final Provider<BannerEmitter> bannerProvider;

  public final Provider<ListenerBinding<VerificationListener>> pingProvider;

  public final Provider<ListenerBinding<VerificationListener>> asyncProvider;

  public final Provider<com.google.android.gms.internal.ads.h2_2> networkClient;

  public final Provider<AssetLoader> assetProvider;

  public final Provider<ListenerBinding<VerificationListener>> cacheProvider;

  public final Provider<ListenerBinding<VerificationListener>> displayVerificationProvider;

  public final Provider<Set<ListenerBinding<VerificationListener>>> sessionListeners;

  public final Provider<VerificationEmitter> verifierProvider;

  public final Provider<OverlayController> overlayProvider;

  public final Provider<ListenerBinding<ReportListener>> loadProvider;

  public final Provider<ListenerBinding<ReportListener>> uiProvider;

  public final Provider<ListenerBinding<ReportListener>> assetReportProvider;

  public final Provider<Set<ListenerBinding<ReportListener>>> reportListeners;

  public final Provider<ReportEmitter> reportProvider;

  public final Provider<Set<ListenerBinding<com.google.android.gms.ads.c_2.a_2>>> debugListeners;

  public final Provider<com.google.android.gms.internal.ads.x2_2> debugProvider;

  public final Provider<ListenerBinding<ErrorListener>> shieldProvider;

  public final Provider<Set<ListenerBinding<ErrorListener>>> shieldListeners;

  public final Provider<Set<ListenerBinding<ErrorListener>>> errorListeners;

  public final Provider<ErrorEmitter> errorProvider;

  public final Provider<ListenerBinding<HostListener>> hostListenerProvider;

  public final Provider<ListenerBinding<HostListener>> assemblerHostProvider;

  public final Provider<Set<ListenerBinding<HostListener>>> hostTasks;

  public final Provider<Set<ListenerBinding<HostListener>>> hostListeners;

  public final Provider<HostEmitter> hostResolver;

  public final Provider<ListenerBinding<SdkStateListener>> sdkProvider;

  public final Provider<Set<ListenerBinding<SdkStateListener>>> sdkListeners;

  public final Provider<SdkStateMonitor> sdkStateProvider;

  public final Provider<Set<ListenerBinding<MediaListener>>> mediaProvider;

  public final Provider<Set<ListenerBinding<MediaListener>>> mediaListeners;

  public final Provider<com.google.android.gms.internal.ads.w2_2> sessionAdapter;

  public final Provider<IdentifierSource> idProvider;

  public final Provider<com.google.android.gms.ads.internal.a_2> adStateProvider;

  public final Provider<ListenerBinding<ClickListener>> clickProvider;

  public final Provider<Set<ListenerBinding<ClickListener>>> clickListeners;

  /**
   * Despite its name, holds the click emitter built from clickListeners; it is passed to the main
   * loader factory.
   */
  public final Provider<ClickEmitter> viewabilityProviderOld;

  public final Provider<MainLoader> mainProvider;

  public final Provider<MetadataListener> metadataProvider;

  public final Provider<Set<ListenerBinding<MetadataListener>>> metadataListeners;

  public final Provider<Set<ListenerBinding<MetadataListener>>> metadataHolder;

  public final Provider<MetadataEmitter> metadataEmitterProvider;

  /**
   * Built last because it needs both the report emitter and the metadata emitter;
   * getCompletionHandler returns its value.
   */
  public final Provider<CompletionHandler> finalProvider2;

  /**
   * Blocks run in dependency order: each provider is created only after every provider passed into
   * it, so moving a block above one of its inputs would read an unassigned local or final field
   * and would not compile.
   */
  public AdsComponentImpl(RootComponent module, HostComponent hostModule, SessionState sessionState,
      ViewModule splitsInstallerService, AdParams timeProvider) {

    // Each factory is wrapped in a caching provider unless it already is one.
    this.module = module;
    this.hostModule = hostModule;
    // The three module objects below are built here from constants rather than passed in, so each
    // component instance has its own copies.
    this.fieldCache = new com.google.android.gms.internal.ads.j2_2(4);
    this.sessionState = sessionState;
    this.splitsInstallerService = splitsInstallerService;
    this.timeProvider = timeProvider;
    this.sharedPool = new com.google.android.gms.internal.ads.z1_2(2);
    this.fieldsPool = new IdModule(3);
    this.responseProvider = new ResponseProvider(sessionState);
    Provider signalFactory = new TripleDependencyFactory(hostModule.contextProvider, responseProvider,
        module.sdkInfoProvider, 18);
    Object uninitialized = CachingProvider.UNINITIALIZED;
    // When the factory is typed as plain Provider, the instanceof test compiles as written and the
    // raw field receives either the factory itself or a new CachingProvider around it.
    this.signalSource = !(signalFactory instanceof CachingProvider)
        ? new CachingProvider<>(signalFactory) : signalFactory;
    ModuleBoundFactory requestFactorySource = new ModuleBoundFactory(this.fieldCache, this.signalSource, 1);
    // The cast to Object lets instanceof compile against a concrete factory class that is not a
    // CachingProvider subtype; the double cast through raw Provider then changes only the generic
    // type and is unchecked.
    this.requestFactory = (Object) requestFactorySource instanceof CachingProvider
        ? (Provider<ListenerBinding<RequestListener>>) (Provider) requestFactorySource
        : new CachingProvider<>(requestFactorySource);
    SingleDependencyFactory configFactory = new SingleDependencyFactory(module.configSourceProvider, 5);
    this.configProvider = (Object) configFactory instanceof CachingProvider
        ? (Provider<ConfigHolder>) (Provider) configFactory : new CachingProvider<>(configFactory);
    SingleInputFactory jsonFactory = new SingleInputFactory(responseProvider, 3);
    this.jsonProvider = (Object) jsonFactory instanceof CachingProvider
        ? (Provider<JSONObject>) (Provider) jsonFactory : new CachingProvider<>(jsonFactory);
    ConfigParser configParser = ConfigParsers.INSTANCE;
    // The parsed config combines the response, the root's request info, the JSON built from the
    // response and the ConfigParsers singleton, and it is the base for statusProvider,
    // sessionHolder and eventStream below.
    Provider parsedConfigFactory = new QuadDependencyFactory(responseProvider, module.requestInfoProvider,
        jsonProvider, configParser, 0);
    this.parsedConfig = !(parsedConfigFactory instanceof CachingProvider)
        ? new CachingProvider<>(parsedConfigFactory) : parsedConfigFactory;
    DualDependencyFactory statusFactory = new DualDependencyFactory(hostModule.appContextProvider, parsedConfig, 3);
    this.statusProvider = (Object) statusFactory instanceof CachingProvider
        ? (Provider<StatusReporter>) (Provider) statusFactory : new CachingProvider<>(statusFactory);
    SessionTimer sessionTimer = SessionTimers.INSTANCE;
    TripleDependencyFactory sessionFactory = new TripleDependencyFactory(parsedConfig, configProvider,
        sessionTimer, 4);
    this.sessionHolder = (Object) sessionFactory instanceof CachingProvider
        ? (Provider<SessionHolder>) (Provider) sessionFactory : new CachingProvider<>(sessionFactory);
    // The event stream needs the config, the status reporter, the root executor, the session
    // holder and the root clock, so all five have to be assigned before this line.
    QuintDependencyFactory eventFactory = new QuintDependencyFactory(configProvider, this.statusProvider,
        module.executorProvider, this.sessionHolder, module.clockProvider, 1);
    this.eventStream = (Object) eventFactory instanceof CachingProvider
        ? (Provider<com.google.android.gms.internal.ads.p2_2>) (Provider) eventFactory
        : new CachingProvider<>(eventFactory);
    ListenerExecutor listenerExecutor = ListenerExecutors.INSTANCE;
    // eventStream, the listener executor and jsonProvider are also the inputs of
    // userSignalsFactory and mediaFactory below; each use gets its own factory and wrapper, and
    // only the trailing constant differs.
    Provider eventListenersFactory = new TripleDependencyFactory(this.eventStream, listenerExecutor,
        jsonProvider, 6);
    this.eventRequestListeners = !(eventListenersFactory instanceof CachingProvider)
        ? new CachingProvider<>(eventListenersFactory) : eventListenersFactory;
    int defaultSize = SetProvider.DEFAULT_SIZE;
    // Capacities 1 and 3 match what is added: one single binding, requestFactory, and three set
    // providers, two from the host and the local eventRequestListeners.
    ArrayList individualRequestListeners = new ArrayList<>(1);
    ArrayList requestListenerSets = new ArrayList<>(3);
    requestListenerSets.add(hostModule.firstRequestListeners);
    requestListenerSets.add(hostModule.secondRequestListeners);
    individualRequestListeners.add(requestFactory);
    requestListenerSets.add(eventRequestListeners);
    // This SetProvider and every other one in the constructor is stored without a CachingProvider;
    // the emitter built from it on the next lines is wrapped.
    this.requestListeners = new SetProvider<>(individualRequestListeners, requestListenerSets);
    Provider requestEmitterFactory = new SingleInputFactory(this.requestListeners, 5);
    this.interceptors = !(requestEmitterFactory instanceof CachingProvider)
        ? new CachingProvider<>(requestEmitterFactory) : requestEmitterFactory;
    Provider eventSource = EventSourceFactory.INSTANCE;
    this.sharedEventSource = !(eventSource instanceof CachingProvider)
        ? new CachingProvider<>(eventSource) : eventSource;
    DualDependencyFactory resolvedFactory = new DualDependencyFactory(this.sharedEventSource,
        module.executorProvider, 6);
    this.resolvedProvider = (Object) resolvedFactory instanceof CachingProvider
        ? (Provider<ListenerBinding<ConsentListener>>) (Provider) resolvedFactory
        : new CachingProvider<>(resolvedFactory);
    // viewHelper and adOptions read from sessionState like responseProvider and are likewise left
    // unwrapped.
    this.viewHelper = new ConfigurationProvider(sessionState);
    this.adOptions = new OptionsProvider(sessionState);
    Provider rendererFactory = new QuadDependencyFactory(module.traceRecorderProvider,
        module.requestSchedulerProvider, responseProvider, adOptions, 28);
    this.renderer = !(rendererFactory instanceof CachingProvider)
        ? new CachingProvider<>(rendererFactory) : rendererFactory;
    // The view factory is cast through raw Provider to Provider<View> and kept unwrapped, so the
    // assembler receives the factory itself.
    this.viewabilityProvider = (Provider<View>) (Provider) new ViewFactory(splitsInstallerService);
    // The assembler takes twelve inputs from the host, the root and this class, so renderer,
    // viewabilityProvider, viewHelper and responseProvider must all exist before it.
    Provider assemblerFactory = new AssemblerFactory(hostModule.appContextProvider, listenerExecutor,
        module.executorProvider, module.scheduledExecutorProvider, viewHelper, responseProvider,
        hostModule.workRunnerProvider, renderer, viewabilityProvider, module.threadPoolProvider,
        hostModule.playbackHelperProvider, module.taskHelperProvider, 0);
    this.adAssembler = !(assemblerFactory instanceof CachingProvider)
        ? new CachingProvider<>(assemblerFactory) : assemblerFactory;
    this.vendorProvider = (Provider<ListenerBinding<ConsentListener>>) (Provider)
        new DualInputFactory(adAssembler, listenerExecutor, 3);
    // The two loaders share the app context, request tracker, configuration, response and trace
    // recorder; the primary also takes the web view cache, and the secondary takes the event
    // logger and the app id.
    Provider primaryLoaderFactory = new PrimaryLoaderFactory(hostModule.appContextProvider,
        module.requestTrackerProvider, module.webViewCacheProvider, viewHelper, responseProvider,
        module.traceRecorderProvider, 1);
    this.ticketProvider = !(primaryLoaderFactory instanceof CachingProvider)
        ? new CachingProvider<>(primaryLoaderFactory) : primaryLoaderFactory;
    Provider secondaryLoaderFactory = new SecondaryLoaderFactory(hostModule.appContextProvider,
        module.requestTrackerProvider, viewHelper, responseProvider, module.traceRecorderProvider,
        module.eventLoggerProvider, hostModule.appIdProvider, 2);
    this.secondaryTicketProvider = !(secondaryLoaderFactory instanceof CachingProvider)
        ? new CachingProvider<>(secondaryLoaderFactory) : secondaryLoaderFactory;
    Provider sessionLoaderFactory = new TripleDependencyFactory(ticketProvider, listenerExecutor,
        secondaryTicketProvider, 16);
    this.sessionLoader = !(sessionLoaderFactory instanceof CachingProvider)
        ? new CachingProvider<>(sessionLoaderFactory) : sessionLoaderFactory;
    Provider scheduledFactory = new DualSourceFactory(this.sharedEventSource, module.executorProvider, 4);
    this.scheduledProvider = !(scheduledFactory instanceof CachingProvider)
        ? new CachingProvider<>(scheduledFactory) : scheduledFactory;
    Provider fetchFactory = new DualDependencyFactory(this.sharedEventSource, module.executorProvider, 8);
    this.fetchProvider = !(fetchFactory instanceof CachingProvider)
        ? new CachingProvider<>(fetchFactory) : fetchFactory;
    // Fetch listeners combine one local binding with the host's input listener set, and the input
    // emitter built from them also receives responseProvider.
    ArrayList individualFetchListeners = new ArrayList<>(1);
    ArrayList fetchListenerSets = new ArrayList<>(1);
    fetchListenerSets.add(hostModule.inputListeners);
    individualFetchListeners.add(fetchProvider);
    this.fetchListeners = new SetProvider<>(individualFetchListeners, fetchListenerSets);
    Provider inputFactory = new DualInputFactory(fetchListeners, responseProvider, 8);
    this.inputProvider = !(inputFactory instanceof CachingProvider)
        ? new CachingProvider<>(inputFactory) : inputFactory;
    // pendingTasks and finishedProvider are cast through raw Provider and stored without a
    // wrapper, so they go into the signal set as bare factories.
    this.pendingTasks = (Provider<ListenerBinding<SignalListener>>) (Provider)
        new DualInputFactory(inputProvider, listenerExecutor, 1);
    this.finishedProvider = (Provider<ListenerBinding<SignalListener>>) (Provider)
        new DualDependencyFactory(adAssembler, listenerExecutor, 5);
    Provider userSignalsFactory = new TripleDependencyFactory(eventStream, listenerExecutor, jsonProvider, 5);
    this.userSignals = !(userSignalsFactory instanceof CachingProvider)
        ? new CachingProvider<>(userSignalsFactory) : userSignalsFactory;
    // Capacities 6 and 3 match the adds: two host bindings plus sessionLoader, scheduledProvider,
    // pendingTasks and finishedProvider, and two host sets plus userSignals.
    ArrayList individualSignalListeners = new ArrayList<>(6);
    ArrayList signalListenerSets = new ArrayList<>(3);
    individualSignalListeners.add(hostModule.firstSignalListener);
    individualSignalListeners.add(hostModule.secondSignalListener);
    signalListenerSets.add(hostModule.firstSignalListeners);
    signalListenerSets.add(hostModule.secondSignalListeners);
    individualSignalListeners.add(sessionLoader);
    individualSignalListeners.add(scheduledProvider);
    individualSignalListeners.add(pendingTasks);
    individualSignalListeners.add(finishedProvider);
    signalListenerSets.add(userSignals);
    this.cookieLoader = new SetProvider<>(individualSignalListeners, signalListenerSets);
    SingleDependencyFactory signalEmitterFactory = new SingleDependencyFactory(cookieLoader, 8);
    this.userSignalHolder = (Object) signalEmitterFactory instanceof CachingProvider
        ? (Provider<SignalEmitter>) (Provider) signalEmitterFactory : new CachingProvider<>(signalEmitterFactory);
    // The schedule resolver needs the finished signal emitter, so the whole signal group has to be
    // built before any group that uses scheduleResolver.
    Provider scheduleFactory = new QuadDependencyFactory(userSignalHolder, responseProvider,
        module.scheduledExecutorProvider, listenerExecutor, 4);
    this.scheduleResolver = !(scheduleFactory instanceof CachingProvider)
        ? new CachingProvider<>(scheduleFactory) : scheduleFactory;
    // The view module and scheduleResolver produce a set-typed provider, which is added to the
    // consent group below as a set source rather than as a single binding.
    this.renderListeners = (Provider<Set<ListenerBinding<ConsentListener>>>) (Provider)
        new ViewListenerFactory(splitsInstallerService, scheduleResolver, 1);
    // Audience data, the ad view, the root asset config and the AssetDecoders singleton feed
    // dataProvider, which the view module then binds to the listener executor as securityProvider.
    this.audienceProvider = new AudienceFactory(splitsInstallerService, hostModule.appContextProvider,
        hostModule.displayInfoProvider);
    this.adViewProvider = new ViewProvider(splitsInstallerService);
    AssetDecoder assetDecoder = AssetDecoders.INSTANCE;
    Provider dataFactory = new QuintDependencyFactory(audienceProvider, this.hostModule.appContextProvider,
        this.module.assetConfigProvider, adViewProvider, assetDecoder, 4);
    this.dataProvider = !(dataFactory instanceof CachingProvider)
        ? new CachingProvider<>(dataFactory) : dataFactory;
    this.securityProvider = (Provider<ListenerBinding<ConsentListener>>) (Provider)
        new ModuleAwareFactory(splitsInstallerService, dataProvider, listenerExecutor);
    // Capacities 4 and 3 match the adds: the host's base binding, resolvedProvider, vendorProvider
    // and securityProvider, and two host sets plus renderListeners.
    ArrayList individualConsentListeners = new ArrayList<>(4);
    ArrayList consentListenerSets = new ArrayList<>(3);
    individualConsentListeners.add(this.hostModule.baseConsentListener);
    consentListenerSets.add(this.hostModule.firstConsentListeners);
    consentListenerSets.add(this.hostModule.secondConsentListeners);
    individualConsentListeners.add(resolvedProvider);
    individualConsentListeners.add(vendorProvider);
    consentListenerSets.add(renderListeners);
    individualConsentListeners.add(securityProvider);
    this.consentListeners = new SetProvider<>(individualConsentListeners, consentListenerSets);
    SingleSourceFactory consentFactory = new SingleSourceFactory(consentListeners, 5);
    this.consentProvider = (Object) consentFactory instanceof CachingProvider
        ? (Provider<ConsentEmitter>) (Provider) consentFactory : new CachingProvider<>(consentFactory);
    Provider loggerFactory = new TripleDependencyFactory(ticketProvider, listenerExecutor,
        secondaryTicketProvider, 15);
    this.loggerProvider = !(loggerFactory instanceof CachingProvider)
        ? new CachingProvider<>(loggerFactory) : loggerFactory;
    Provider bidderFactory = new DualSourceFactory(this.sharedEventSource, this.module.executorProvider, 3);
    this.bidderProvider = !(bidderFactory instanceof CachingProvider)
        ? new CachingProvider<>(bidderFactory) : bidderFactory;
    this.adUnitProvider = (Provider<ListenerBinding<TrackingListener>>) (Provider)
        new DualDependencyFactory(adAssembler, listenerExecutor, 4);
    // Capacities 5 and 2 match the adds: two host bindings plus loggerProvider, bidderProvider and
    // adUnitProvider, and the host's two tracking sets.
    ArrayList individualTrackingListeners = new ArrayList<>(5);
    ArrayList trackingListenerSets = new ArrayList<>(2);
    individualTrackingListeners.add(this.hostModule.firstTrackingListener);
    individualTrackingListeners.add(this.hostModule.secondTrackingListener);
    trackingListenerSets.add(this.hostModule.firstTrackingListeners);
    trackingListenerSets.add(this.hostModule.secondTrackingListeners);
    individualTrackingListeners.add(loggerProvider);
    individualTrackingListeners.add(bidderProvider);
    individualTrackingListeners.add(adUnitProvider);
    this.adUnitListeners = new SetProvider<>(individualTrackingListeners, trackingListenerSets);
    Provider trackerFactory = new SingleSourceFactory(adUnitListeners, 4);
    this.trackerProvider = !(trackerFactory instanceof CachingProvider)
        ? new CachingProvider<>(trackerFactory) : trackerFactory;
    // The reward source is built from the response and the request scheduler, wrapped, and then
    // bound to the listener executor as the group's only local binding.
    Provider rewardSourceFactory = new DualSourceFactory(responseProvider, this.module.requestSchedulerProvider, 5);
    this.interstitialObj = !(rewardSourceFactory instanceof CachingProvider)
        ? new CachingProvider<>(rewardSourceFactory) : rewardSourceFactory;
    this.interstitialProvider = (Provider<ListenerBinding<RewardListener>>) (Provider)
        new DualSourceFactory(interstitialObj, listenerExecutor, 1);
    ArrayList individualRewardListeners = new ArrayList<>(1);
    ArrayList rewardListenerSets = new ArrayList<>(1);
    rewardListenerSets.add(this.hostModule.baseRewardListeners);
    individualRewardListeners.add(interstitialProvider);
    this.interstitialListeners = new SetProvider<>(individualRewardListeners, rewardListenerSets);
    Provider rewardFactory = new SingleInputFactory(interstitialListeners, 9);
    this.rewardProvider = !(rewardFactory instanceof CachingProvider)
        ? new CachingProvider<>(rewardFactory) : rewardFactory;
    // The banner group has one local binding over the shared event source and one host set; its
    // emitter is passed to the main loader factory.
    Provider bannerListenerFactory = new DualInputFactory(this.sharedEventSource, this.module.executorProvider, 7);
    this.bannerListenerProvider = !(bannerListenerFactory instanceof CachingProvider)
        ? new CachingProvider<>(bannerListenerFactory) : bannerListenerFactory;
    ArrayList individualBannerListeners = new ArrayList<>(1);
    ArrayList bannerListenerSets = new ArrayList<>(1);
    bannerListenerSets.add(this.hostModule.baseBannerListeners);
    individualBannerListeners.add(bannerListenerProvider);
    this.bannerListeners = new SetProvider<>(individualBannerListeners, bannerListenerSets);
    Provider bannerFactory = new SingleDependencyFactory(bannerListeners, 13);
    this.bannerProvider = !(bannerFactory instanceof CachingProvider)
        ? new CachingProvider<>(bannerFactory) : bannerFactory;
    // Uses the same fieldCache and signalSource as requestFactory but a different factory class,
    // so the two bindings are separate objects.
    Provider pingFactory = new ModulePairFactory(this.fieldCache, this.signalSource);
    this.pingProvider = !(pingFactory instanceof CachingProvider)
        ? new CachingProvider<>(pingFactory) : pingFactory;
    this.asyncProvider = (Provider<ListenerBinding<VerificationListener>>) (Provider)
        new DualInputFactory(adAssembler, listenerExecutor, 4);
    // The asset loader reads this view-host provider; createAdAssembly instead casts
    // splitsInstallerService.host directly.
    this.networkClient = new ViewHostProvider(splitsInstallerService);
    Provider assetFactory = new QuintDependencyFactory(this.hostModule.appContextProvider, this.networkClient,
        responseProvider, this.module.requestInfoProvider, assetDecoder, 3);
    this.assetProvider = !(assetFactory instanceof CachingProvider)
        ? new CachingProvider<>(assetFactory) : assetFactory;
    this.cacheProvider = new ViewListenerFactory(splitsInstallerService, assetProvider, 0);
    this.displayVerificationProvider = new ModuleBoundQuadFactory(splitsInstallerService,
        this.hostModule.contextProvider, this.module.requestInfoProvider, responseProvider,
        this.hostModule.displayInfoProvider);
    // The largest group: capacities 8 and 3 match four host bindings plus pingProvider,
    // asyncProvider, cacheProvider and displayVerificationProvider, and three host sets.
    ArrayList individualVerificationListeners = new ArrayList<>(8);
    ArrayList verificationListenerSets = new ArrayList<>(3);
    individualVerificationListeners.add(this.hostModule.firstVerificationListener);
    individualVerificationListeners.add(this.hostModule.secondVerificationListener);
    individualVerificationListeners.add(this.hostModule.thirdVerificationListener);
    verificationListenerSets.add(this.hostModule.firstVerificationListeners);
    verificationListenerSets.add(this.hostModule.secondVerificationListeners);
    verificationListenerSets.add(this.hostModule.thirdVerificationListeners);
    individualVerificationListeners.add(this.hostModule.fourthVerificationListener);
    individualVerificationListeners.add(pingProvider);
    individualVerificationListeners.add(this.asyncProvider);
    individualVerificationListeners.add(cacheProvider);
    individualVerificationListeners.add(displayVerificationProvider);
    this.sessionListeners = new SetProvider<>(individualVerificationListeners, verificationListenerSets);
    Provider verifierFactory = new SingleDependencyFactory(sessionListeners, 9);
    this.verifierProvider = !(verifierFactory instanceof CachingProvider)
        ? new CachingProvider<>(verifierFactory) : verifierFactory;
    // The overlay controller is derived from the consent emitter, and loadProvider wraps it with
    // fieldCache, so the report group depends on the consent group being complete.
    Provider overlayFactory = new SingleDependencyFactory(consentProvider, 7);
    this.overlayProvider = !(overlayFactory instanceof CachingProvider)
        ? new CachingProvider<>(overlayFactory) : overlayFactory;
    this.loadProvider = new ModuleBoundFactory(this.fieldCache, this.overlayProvider, 0);
    Provider uiFactory = new DualInputFactory(this.sharedEventSource, this.module.executorProvider, 6);
    this.uiProvider = !(uiFactory instanceof CachingProvider)
        ? new CachingProvider<>(uiFactory) : uiFactory;
    this.assetReportProvider = (Provider<ListenerBinding<ReportListener>>) (Provider)
        new ViewBindingFactory(splitsInstallerService, assetProvider, 1);
    // Capacities 3 and 1 match loadProvider, uiProvider and assetReportProvider plus the host's
    // report set.
    ArrayList individualReportListeners = new ArrayList<>(3);
    ArrayList reportListenerSets = new ArrayList<>(1);
    reportListenerSets.add(this.hostModule.baseReportListeners);
    individualReportListeners.add(this.loadProvider);
    individualReportListeners.add(uiProvider);
    individualReportListeners.add(assetReportProvider);
    this.reportListeners = new SetProvider<>(individualReportListeners, reportListenerSets);
    Provider reportFactory = new SingleInputFactory(reportListeners, 6);
    this.reportProvider = !(reportFactory instanceof CachingProvider)
        ? new CachingProvider<>(reportFactory) : reportFactory;
    // The debug group has no single bindings at all; only the host's base debug set reaches
    // DebugListenerFactory.
    List noDebugListeners = Collections.emptyList();
    ArrayList debugListenerSets = new ArrayList<>(1);
    debugListenerSets.add(this.hostModule.baseDebugListeners);
    this.debugListeners = new SetProvider<>(noDebugListeners, debugListenerSets);
    Provider debugFactory = new DebugListenerFactory(debugListeners);
    this.debugProvider = !(debugFactory instanceof CachingProvider)
        ? new CachingProvider<>(debugFactory) : debugFactory;
    Provider shieldFactory = new TripleDependencyFactory(ticketProvider, listenerExecutor,
        secondaryTicketProvider, 14);
    this.shieldProvider = !(shieldFactory instanceof CachingProvider)
        ? new CachingProvider<>(shieldFactory) : shieldFactory;
    // The error group has one local binding and one set from the view module over
    // scheduleResolver, with no host contribution.
    this.shieldListeners = new ViewSetFactory(splitsInstallerService, scheduleResolver, 0);
    ArrayList individualErrorListeners = new ArrayList<>(1);
    ArrayList errorListenerSets = new ArrayList<>(1);
    individualErrorListeners.add(shieldProvider);
    errorListenerSets.add(shieldListeners);
    this.errorListeners = new SetProvider<>(individualErrorListeners, errorListenerSets);
    Provider errorFactory = new SingleInputFactory(errorListeners, 7);
    this.errorProvider = !(errorFactory instanceof CachingProvider)
        ? new CachingProvider<>(errorFactory) : errorFactory;
    // The host group mixes a binding over the shared event source, a binding over the assembler,
    // the host's base set and hostTasks built from scheduleResolver.
    Provider hostListenerFactory = new DualInputFactory(this.sharedEventSource, this.module.executorProvider, 5);
    this.hostListenerProvider = !(hostListenerFactory instanceof CachingProvider)
        ? new CachingProvider<>(hostListenerFactory) : hostListenerFactory;
    this.assemblerHostProvider = (Provider<ListenerBinding<HostListener>>) (Provider)
        new DualSourceFactory(adAssembler, listenerExecutor, 2);
    this.hostTasks = new ViewBindingFactory(splitsInstallerService, scheduleResolver, 0);
    ArrayList individualHostListeners = new ArrayList<>(2);
    ArrayList hostListenerSets = new ArrayList<>(2);
    hostListenerSets.add(this.hostModule.baseHostListeners);
    individualHostListeners.add(hostListenerProvider);
    individualHostListeners.add(assemblerHostProvider);
    hostListenerSets.add(hostTasks);
    this.hostListeners = new SetProvider<>(individualHostListeners, hostListenerSets);
    // This emitter is stored without a CachingProvider, so sdkStateFactory below receives
    // HostEmitterFactory itself.
    this.hostResolver = new HostEmitterFactory(hostListeners);
    Provider sdkFactory = new TripleDependencyFactory(ticketProvider, listenerExecutor,
        secondaryTicketProvider, 13);
    this.sdkProvider = !(sdkFactory instanceof CachingProvider)
        ? new CachingProvider<>(sdkFactory) : sdkFactory;
    ArrayList individualSdkListeners = new ArrayList<>(1);
    // The SDK-state group has one single binding and an empty list of set sources.
    List sdkListenerSets = Collections.emptyList();
    individualSdkListeners.add(sdkProvider);
    this.sdkListeners = new SetProvider<>(individualSdkListeners, sdkListenerSets);
    Provider sdkStateFactory = new QuadDependencyFactory(hostResolver, sdkListeners, listenerExecutor,
        this.module.scheduledExecutorProvider, 5);
    this.sdkStateProvider = !(sdkStateFactory instanceof CachingProvider)
        ? new CachingProvider<>(sdkStateFactory) : sdkStateFactory;
    Provider mediaFactory = new TripleDependencyFactory(this.eventStream, listenerExecutor, jsonProvider, 7);
    this.mediaProvider = !(mediaFactory instanceof CachingProvider)
        ? new CachingProvider<>(mediaFactory) : mediaFactory;
    // The media group has no single bindings; its two set sources are the host's base set and the
    // local mediaProvider.
    List noMediaListeners = Collections.emptyList();
    ArrayList mediaListenerSets = new ArrayList<>(2);
    mediaListenerSets.add(this.hostModule.baseMediaListeners);
    mediaListenerSets.add(mediaProvider);
    this.mediaListeners = new SetProvider<>(noMediaListeners, mediaListenerSets);
    // The session adapter is built from the host context, the media listener set and the response,
    // and the main loader receives it.
    TripleDependencyFactory adapterFactory = new TripleDependencyFactory(this.hostModule.contextProvider,
        mediaListeners, responseProvider, 19);
    this.sessionAdapter = (Object) adapterFactory instanceof CachingProvider
        ? (Provider<com.google.android.gms.internal.ads.w2_2>) (Provider) adapterFactory
        : new CachingProvider<>(adapterFactory);
    // idProvider combines fieldsPool with context, request info, response and root settings;
    // adStateProvider then combines sharedPool, context and idProvider.
    Provider idFactory = new ModuleBoundQuadFactory(fieldsPool, this.hostModule.contextProvider,
        this.module.requestInfoProvider, responseProvider, this.module.settingsProvider);
    this.idProvider = !(idFactory instanceof CachingProvider)
        ? new CachingProvider<>(idFactory) : idFactory;
    Provider adStateFactory = new ModuleAwareFactory(this.sharedPool, this.hostModule.contextProvider, idProvider);
    this.adStateProvider = !(adStateFactory instanceof CachingProvider)
        ? new CachingProvider<>(adStateFactory) : adStateFactory;
    // The click binding comes from the view module and the root executor; together with the host's
    // click set it forms the click emitter.
    this.clickProvider = (Provider<ListenerBinding<ClickListener>>) (Provider)
        new ViewBindingFactory(splitsInstallerService, this.module.executorProvider, 2);
    ArrayList individualClickListeners = new ArrayList<>(1);
    ArrayList clickListenerSets = new ArrayList<>(1);
    clickListenerSets.add(this.hostModule.baseClickListeners);
    individualClickListeners.add(clickProvider);
    this.clickListeners = new SetProvider<>(individualClickListeners, clickListenerSets);
    Provider clickFactory = new SingleDependencyFactory(clickListeners, 11);
    this.viewabilityProviderOld = !(clickFactory instanceof CachingProvider)
        ? new CachingProvider<>(clickFactory) : clickFactory;
    // The main loader takes seventeen inputs, among them the tracking, consent, report, click and
    // banner emitters, so it can only be built after nearly every group above; getMainLoader
    // returns it.
    Provider mainFactory = new MainLoaderFactory(trackerProvider, consentProvider,
        this.hostModule.policyGateProvider, reportProvider, this.hostModule.appInfoProvider,
        this.module.executorProvider, sessionAdapter, this.eventStream, adStateProvider, idProvider,
        this.module.threadPoolProvider, viewabilityProviderOld, this.module.traceRecorderProvider,
        this.module.requestSchedulerProvider, this.module.webViewCacheProvider, this.module.eventLoggerProvider,
        bannerProvider, 1);
    this.mainProvider = !(mainFactory instanceof CachingProvider)
        ? new CachingProvider<>(mainFactory) : mainFactory;
    // Metadata runs as a chain: the request emitter feeds metadataProvider, whose set-typed,
    // unwrapped provider is the only set source of metadataHolder, which feeds the metadata
    // emitter.
    Provider metadataFactory = new SingleDependencyFactory(interceptors, 16);
    this.metadataProvider = !(metadataFactory instanceof CachingProvider)
        ? new CachingProvider<>(metadataFactory) : metadataFactory;
    this.metadataListeners = (Provider<Set<ListenerBinding<MetadataListener>>>) (Provider)
        new SingleDependencyFactory(metadataProvider, 15);
    List noMetadataListeners = Collections.emptyList();
    ArrayList metadataListenerSets = new ArrayList<>(1);
    metadataListenerSets.add(metadataListeners);
    this.metadataHolder = new SetProvider<>(noMetadataListeners, metadataListenerSets);
    Provider metadataEmitterFactory = new SingleInputFactory(metadataHolder, 8);
    this.metadataEmitterProvider = !(metadataEmitterFactory instanceof CachingProvider)
        ? new CachingProvider<>(metadataEmitterFactory) : metadataEmitterFactory;
    // Combines the report emitter and the metadata emitter, so both chains have to be complete
    // before this last provider is built.
    Provider completionFactory = new DualSourceFactory(reportProvider, metadataEmitterProvider, 6);
    this.finalProvider2 = !(completionFactory instanceof CachingProvider)
        ? new CachingProvider<>(completionFactory) : completionFactory;
  }

  /**
   * Builds a new AdAssembly on each call from session state, host and root providers and several
   * emitters from this graph; it reads sessionState.configuration twice and sessionState.response
   * twice, each time with its own null check.
   */
  @Override
  public final AdAssembly createAdAssembly() {
    AdConfiguration configuration = (AdConfiguration) sessionState.configuration;
    // If the session has no configuration, requireNonNull throws NullPointerException with this
    // message before anything is built.
    Objects.requireNonNull(configuration, "Cannot return null from a non-@Nullable @Provides method");
    AdResponse response = (AdResponse) sessionState.response;
    Objects.requireNonNull(response, "Cannot return null from a non-@Nullable @Provides method");
    // The request and verification emitters come from their wrapped providers, so they are the
    // same instances the rest of the graph uses.
    RequestEmitter requestEmitter = interceptors.get();
    VerificationEmitter verificationEmitter = verifierProvider.get();
    AdUnitInfo adUnit = this.hostModule.base.adUnit;
    // The response is read again for the request context and checked again, separately from the
    // AdContext copy above.
    AdResponse contextResponse = (AdResponse) sessionState.response;
    Objects.requireNonNull(contextResponse, "Cannot return null from a non-@Nullable @Provides method");
    String requestId = sessionState.requestId();
    TraceContext traceContext = this.hostModule.traceContextProvider.get();
    AdOptions options = sessionState.options();
    // The request context bundles the response, the session's request id, the host trace context
    // and the session's options.
    RequestContext requestContext = new RequestContext(contextResponse, requestId, traceContext, options);
    com.google.android.gms.internal.ads.u2_2 eventSource = sharedEventSource.get();
    int defaultSize = com.google.android.gms.internal.ads.g7_2.h;
    // The builder is created with 2 and receives the host's base listeners and one binding of the
    // host load observer on DirectExecutors.INSTANCE; its result is wrapped in LoadListenerSet.
    com.google.android.gms.internal.ads.f7_2 builder = new com.google.android.gms.internal.ads.f7_2<>(2);
    builder.e(this.hostModule.base.listeners);
    LoadObserver observer = this.hostModule.loadObserverProvider.get();
    DirectExecutor executor = DirectExecutors.INSTANCE;
    Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
    builder.d(new ListenerBinding<>(observer, executor));
    com.google.android.gms.internal.ads.g7_2 loadListeners = builder.f();
    LoadListenerSet loadListenerSet = new LoadListenerSet(loadListeners);
    // AdContext takes eight parts: configuration, response, both emitters, the host ad unit, the
    // request context, the shared event source and the load listener set.
    AdContext adContext = new AdContext(configuration, response, requestEmitter, verificationEmitter, adUnit,
        requestContext, eventSource, loadListenerSet);
    Context context = this.hostModule.contextProvider.get();
    // The cast is unchecked at compile time; if splitsInstallerService.host holds another type, it
    // throws ClassCastException at run time.
    com.google.android.gms.internal.ads.h2_2 host = (com.google.android.gms.internal.ads.h2_2) splitsInstallerService.host;
    int format = timeProvider.format;
    WebViewCache webViewCache = this.module.webViewCacheProvider.get();
    // The configuration is read a third time for webViewSetup, together with the root web view
    // cache and event logger.
    AdConfiguration loggingConfiguration = (AdConfiguration) sessionState.configuration;
    Objects.requireNonNull(loggingConfiguration, "Cannot return null from a non-@Nullable @Provides method");
    EventLogger eventLogger = this.module.eventLoggerProvider.get();
    com.google.android.gms.internal.ads.i1_2 webViewSetup =
        new com.google.android.gms.internal.ads.i1_2(webViewCache, loggingConfiguration, eventLogger);
    ViewConfig viewConfig = (ViewConfig) splitsInstallerService.viewConfig;
    // A null viewConfig in the view module aborts the build here with NullPointerException.
    Objects.requireNonNull(viewConfig, "Cannot return null from a non-@Nullable @Provides method");
    // The SDK-state monitor comes from its wrapped provider, which itself depends on the host
    // emitter and the SDK listener set.
    SdkStateMonitor sdkState = sdkStateProvider.get();
    return new AdAssembly(adContext, context, host, format, webViewSetup, viewConfig, sdkState);
  }

  @Override
  public final SignalEmitter getSignalEmitter() {
    return userSignalHolder.get();
  }

  @Override
  public final MainLoader getMainLoader() {
    return mainProvider.get();
  }

  @Override
  public final CompletionHandler getCompletionHandler() {
    return finalProvider2.get();
  }
}
