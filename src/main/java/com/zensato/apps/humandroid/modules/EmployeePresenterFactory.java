/*
 * Supplies an EmployeePresenter by resolving a DatabaseManager, StaffManager, FileManager and
 * PermissionsManager and passing them to PresenterModule.provideEmployeePresenter. The constructor
 * and create only keep the module and the providers. get() resolves the four dependencies on each
 * call and hands them to the static provide, which adds the null check.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.FileManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EmployeePresenterFactory implements Factory {
    public final PresenterModule module;
    public final Provider<DatabaseManager> databaseProvider;
    /**
     * This provider yields the StaffManager and managerProvider2 yields the FileManager; get()
     * relies on that pairing when it fills provide's parameters.
     */
    public final Provider<StaffManager> managerProvider;
    public final Provider<FileManager> managerProvider2;
    public final Provider<PermissionsManager> permissionsProvider;

    public EmployeePresenterFactory(PresenterModule presenterModule, Provider<DatabaseManager> databaseProvider, Provider<StaffManager> managerProvider, Provider<FileManager> managerProvider2, Provider<PermissionsManager> permissionsProvider) {
        this.module = presenterModule;
        this.databaseProvider = databaseProvider;
        this.managerProvider = managerProvider;
        this.managerProvider2 = managerProvider2;
        this.permissionsProvider = permissionsProvider;
    }

    public static EmployeePresenterFactory create(PresenterModule presenterModule, Provider<DatabaseManager> databaseProvider, Provider<StaffManager> managerProvider, Provider<FileManager> managerProvider2, Provider<PermissionsManager> permissionsProvider) {
        return new EmployeePresenterFactory(presenterModule, databaseProvider, managerProvider, managerProvider2, permissionsProvider);
    }

    /**
     * A null returned by provideEmployeePresenter makes checkNotNullFromProvides throw a
     * NullPointerException, so get() either returns a presenter or fails.
     */
    public static EmployeePresenter provide(PresenterModule presenterModule, DatabaseManager databaseManager, StaffManager staffManager, FileManager fileManager, PermissionsManager permissionsManager) {
        return Preconditions.checkNotNullFromProvides(presenterModule.provideEmployeePresenter(databaseManager, staffManager, fileManager, permissionsManager));
    }

    @Override
    public EmployeePresenter get() {
        // Providers are queried left to right in this order each time get() runs.
        return provide(module, databaseProvider.get(), managerProvider.get(), managerProvider2.get(), permissionsProvider.get());
    }
}
