/*
 * No-op DataSourceUpdater: isActive always returns false and every update, markMissing and refresh
 * call returns without doing anything. PurchaseService starts with one, so it can call its updater
 * before attachPollingService supplies a real one.
 */
package tv.mirada.iris.android.androidinterface.service;

import java.util.Set;
import java.util.TreeSet;

import tv.mirada.iris.android.androidinterface.model.Module;

public class NullDataSourceUpdater <T> implements DataSourceUpdater<T> {

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final void updateAll(Set data, Object clazz) {
    }

    @Override
    public final void updateSorted(final TreeSet data, final Object clazz) {
    }

    @Override
    public final void updateModule(final String key, final Module data) {
    }

    @Override
    public final void markMissing(final String key) {
    }

    @Override
    public final void refresh() {
    }
}
