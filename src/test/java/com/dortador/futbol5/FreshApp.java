package com.dortador.futbol5;

import android.support.v4.content.FileProvider;

import com.dortador.futbol5.services.PreferenceService;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Each test is a new app start, as on a phone: the process-wide preferences object and the
 * FileProvider roots (both kept in static fields) are dropped before and after the test, so they
 * are read again from this test's own preferences and external storage folder.
 */
public final class FreshApp extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        drop();
    }

    @Override
    protected void after() {
        try {
            drop();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void drop() throws ReflectiveOperationException {
        Field preferences = PreferenceService.class.getDeclaredField("instance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
