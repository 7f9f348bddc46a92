/*
 * Adapts ApplicationModule.createSessionManager to the Dagger Factory interface as a
 * SessionTracker source. get() and the static provideSession both reach the module, and the module
 * is the only input.
 */
package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee_core.session.SessionTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionFactory implements Factory<SessionTracker> {
  public final ApplicationModule component;

  public SessionFactory(ApplicationModule component) {
    this.component = component;
  }

  @Override
  public SessionTracker get() {
    return provideSession(component);
  }

  public static SessionFactory create(ApplicationModule component) {
    return new SessionFactory(component);
  }

  public static SessionTracker provideSession(ApplicationModule instance) {
    // A null from the module becomes a NullPointerException rather than a null SessionTracker.
    return Preconditions.checkNotNullFromProvides(instance.createSessionManager());
  }
}
