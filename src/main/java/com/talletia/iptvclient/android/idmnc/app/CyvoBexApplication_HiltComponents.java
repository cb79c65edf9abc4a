/*
 * Declares the Dagger component tree for the application on Hilt's standard scopes. SingletonC is
 * the root and lists the app's network and config modules. Each child is reached through a small
 * module that names it as a subcomponent and binds its Builder to Hilt's generic builder type,
 * which Hilt's component managers request through entry-point interfaces their parents implement.
 * The chain runs SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and
 * ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC. A class gets
 * field injection only if its component implements that class's injector interface.
 */
package com.talletia.iptvclient.android.idmnc.app;

import com.talletia.iptvclient.android.idmnc.ui.home.cluster.HomepageClusterFragment_GeneratedInjector;
import com.talletia.iptvclient.android.idmnc.ui.home.cluster.HomepageClusterViewModel_HiltModules;
import com.talletia.iptvclient.android.idmnc.ui.home.content.HomeContentFragment_GeneratedInjector;
import com.talletia.iptvclient.android.idmnc.ui.home.content.HomeContentViewModel_HiltModules;
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity_GeneratedInjector;
import com.talletia.iptvclient.android.idmnc.ui.more.MoreFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import id.cyvobex.network.di.HiltWrapper_AdModule;
import id.cyvobex.network.di.HiltWrapper_AuthModule;
import id.cyvobex.network.di.HiltWrapper_AuthRepoModule;
import id.cyvobex.network.di.HiltWrapper_ChannelModule;
import id.cyvobex.network.di.HiltWrapper_DatabaseModule;
import id.cyvobex.network.di.HiltWrapper_DeviceModule;
import id.cyvobex.network.di.HiltWrapper_EntitlementModule;
import id.cyvobex.network.di.HiltWrapper_HomepageModule;
import id.cyvobex.network.di.HiltWrapper_NetworkModule;
import id.cyvobex.network.di.HiltWrapper_PaymentModule;
import id.cyvobex.network.di.HiltWrapper_RemoteConfigRepoModule;
import id.cyvobex.network.di.RemoteConfigModule;

import javax.inject.Singleton;

/**
 * Contains only nested types, whose annotations Dagger reads to build the component
 * implementations.
 */
public final class CyvoBexApplication_HiltComponents {
  /**
   * Private so the holder itself is never instantiated.
   */
  private CyvoBexApplication_HiltComponents() {
  }

  /**
   * A component whose lifetime is the lifetime of the application.
   */
  @Component(
    modules = {
            ApplicationContextModule.class,
            HiltWrapper_AdModule.class,
            HiltWrapper_AuthModule.class,
            HiltWrapper_AuthRepoModule.class,
            HiltWrapper_ChannelModule.class,
            HiltWrapper_DatabaseModule.class,
            HiltWrapper_DeviceModule.class,
            HiltWrapper_EntitlementModule.class,
            HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
            HiltWrapper_HomepageModule.class,
            HiltWrapper_NetworkModule.class,
            HiltWrapper_PaymentModule.class,
            HiltWrapper_RemoteConfigRepoModule.class,
            RemoteConfigModule.class,
            ActivityRetainedCBuilderModule.class,
            ServiceCBuilderModule.class
    }
  )
  @Singleton
  public abstract static class SingletonC implements CyvoBexApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Dagger implements this builder. ServiceCBuilderModule binds it to ServiceComponentBuilder,
     * which ServiceComponentManager obtains through SingletonC's entry point. ServiceC installs no
     * modules, so services see only bindings inherited from SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity retained.
   */
  @Subcomponent(
    modules = {
            HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
            HomeContentViewModel_HiltModules.KeyModule.class,
            HomepageClusterViewModel_HiltModules.KeyModule.class,
            ActivityCBuilderModule.class,
            ViewModelCBuilderModule.class
    }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Built from SingletonC via ActivityRetainedCBuilderModule, and parent of both ActivityC and
    // ViewModelC. The ViewModel KeyModules sit here while the matching BindsModules sit in
    // ViewModelC, so a new Hilt ViewModel needs an entry in both lists.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @Subcomponent(
    modules = {
            HiltWrapper_ActivityModule.class,
            HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
            FragmentCBuilderModule.class,
            ViewCBuilderModule.class
    }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // MainActivity_GeneratedInjector is the only activity injector this component implements. It
    // installs the default ViewModel factory module and the builder modules that make FragmentC
    // and ViewC its children.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the ViewModel scope.
   */
  @Subcomponent(
    modules = {
            HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
            HomeContentViewModel_HiltModules.BindsModule.class,
            HomepageClusterViewModel_HiltModules.BindsModule.class
    }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Hilt creates one of these per ViewModel through HiltViewModelFactory's entry point. Its
    // BindsModules supply HomeContentViewModel and HomepageClusterViewModel to that factory.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @Subcomponent(
    modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements HomepageClusterFragment_GeneratedInjector,
      HomeContentFragment_GeneratedInjector, MoreFragment_GeneratedInjector, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Implements the injectors for HomepageClusterFragment, HomeContentFragment and MoreFragment,
     * so any other fragment needing field injection must be added to this list. It inherits
     * ActivityC bindings and installs only the ViewWithFragmentC builder.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment with the view lifecycle.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Child of FragmentC with no modules of its own, so it sees FragmentC bindings only through
     * inheritance.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Child of ActivityC with no modules, so views see that activity component's bindings.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each module below names one subcomponent, which makes that subcomponent's Builder injectable
   * in whichever component installs the module. It also binds the Builder to Hilt's matching
   * interface so Hilt code can request the generic type. Dropping a module from a parent's list
   * cuts that child off from the tree.
   */
  @dagger.Module(
    subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Requests for ViewWithFragmentComponentBuilder resolve to the ViewWithFragmentC builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @dagger.Module(
    subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Installed in ActivityC, so each FragmentC is a child of an activity component.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
    subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Installed in ActivityC alongside the fragment builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(
    subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Installed in ActivityRetainedC, which makes ViewModel components siblings of ActivityC
     * rather than its children.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(
    subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Installed in ActivityRetainedC. ActivityComponentManager reaches this binding through that
     * component's builder entry point.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(
    subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Installed in SingletonC, the only scope-annotated component here.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
    subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Installed in SingletonC, so service components attach directly under the application
     * component.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
