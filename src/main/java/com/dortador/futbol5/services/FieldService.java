/*
 * Exposes field operations as Observables that run the matching FieldDatabaseService call each
 * time they are subscribed to and emit that one result. Most methods forward straight to the
 * database. sortFields instead reorders the given list in memory, and deleteField also reports the
 * deletion to AnalyticsService after the database call returns. Errors thrown inside a call, and a
 * null result rejected by Observable.just, reach the subscriber as onError.
 */
package com.dortador.futbol5.services;

import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.SortField;
import com.dortador.futbol5.domain.TaskResult;
import com.dortador.futbol5.services.database.FieldDatabaseService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

public class FieldService {

    /**
     * Shared by every helper below; created together with this service.
     */
    private FieldDatabaseService fieldDatabaseService = new FieldDatabaseService();

    // Fields - User Input
    public Observable<Field> createField(final String fieldName) {
        // defer delays the insert until subscription. Nothing is created if the Observable is
        // never subscribed, and each extra subscription creates the field again.
        return Observable.defer(new Callable<ObservableSource<? extends Field>>() {
            @Override
            public ObservableSource<? extends Field> call() {
                return Observable.just(createFieldOnDB(fieldName));
            }
        });
    }
    private Field createFieldOnDB(String fieldName) {
        return fieldDatabaseService.createField(fieldName);
    }

    public Observable<List<Field>> getFields() {
        return Observable.defer(new Callable<ObservableSource<List<Field>>>() {
            @Override
            public ObservableSource<List<Field>> call() {
                return Observable.just(getFieldsFromDB());
            }
        });
    }
    private List<Field> getFieldsFromDB() {
        return fieldDatabaseService.getFields();
    }

    /**
     * The search text is passed to the database query unchanged, with no trimming or case change
     * here.
     */
    public Observable<List<Field>> searchField(final String text) {
        return Observable.defer(new Callable<ObservableSource<List<Field>>>() {
            @Override
            public ObservableSource<List<Field>> call() {
                return Observable.just(searchFieldOnDB(text));
            }
        });
    }
    private List<Field> searchFieldOnDB(String text) {
        return fieldDatabaseService.searchField(text);
    }

    /**
     * Makes no database call. Like the others, the sort is deferred until subscription, and it
     * works on the caller's own list.
     */
    public Observable<List<Field>> sortFields(final List<Field> fields, final SortField sortField) {
        return Observable.defer(new Callable<ObservableSource<List<Field>>>() {
            @Override
            public ObservableSource<List<Field>> call() {
                return Observable.just(sortFieldTask(fields, sortField));
            }
        });
    }
    /**
     * Sorts the given list in place and returns that same list, so the caller's list is reordered
     * too; fields must be a mutable list or Collections.sort throws. Names are compared with
     * String.compareTo, which is case-sensitive, so "Norte" sorts before "abasto" because
     * uppercase letters have lower code points.
     */
    private List<Field> sortFieldTask(List<Field> fields, final SortField sortField) {
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field leftField, Field rightField) {
                // With two or more fields, a null sortField or a null name throws here. Any option
                // other than the two alphabetical ones makes every pair compare equal, and since
                // Collections.sort is stable the list keeps its order. For names Norte and Abasto,
                // ascending gives Abasto, Norte and descending gives Norte, Abasto.
                switch (sortField) {
                    case SORT_ALPHABETICALLY:
                        return leftField.getName().compareTo(rightField.getName());
                    case SORT_ALPHABETICALLY_DESC:
                        return rightField.getName().compareTo(leftField.getName());
                    default:
                        return 0;
                }
            }
        });
        return fields;
    }

    /**
     * Emits the Field that the database service returns after the update rather than the object
     * passed in.
     */
    public Observable<Field> setFavoriteField(final Field field, final boolean favorite) {
        return Observable.defer(new Callable<ObservableSource<? extends Field>>() {
            @Override
            public ObservableSource<? extends Field> call() {
                return Observable.just(setFavoriteFieldOnDB(field, favorite));
            }
        });
    }
    private Field setFavoriteFieldOnDB(Field field, boolean favorite) {
        return fieldDatabaseService.setFavoriteField(field, favorite);
    }

    /**
     * Address and phone updates take the field's id rather than a Field object, and emit the Field
     * that the database service returns.
     */
    public Observable<Field> setAddressField(final int fieldID, final String address) {
        return Observable.defer(new Callable<ObservableSource<? extends Field>>() {
            @Override
            public ObservableSource<? extends Field> call() {
                return Observable.just(setAddressFieldOnDB(fieldID, address));
            }
        });
    }
    private Field setAddressFieldOnDB(int fieldID, String address) {
        return fieldDatabaseService.setAddressField(fieldID, address);
    }

    public Observable<Field> setPhoneField(final int fieldID, final String phone) {
        return Observable.defer(new Callable<ObservableSource<? extends Field>>() {
            @Override
            public ObservableSource<? extends Field> call() {
                return Observable.just(setPhoneFieldOnDB(fieldID, phone));
            }
        });
    }
    private Field setPhoneFieldOnDB(int fieldID, String phone) {
        return fieldDatabaseService.setPhoneField(fieldID, phone);
    }

    public Observable<Field> getField(final int fieldID) {
        return Observable.defer(new Callable<ObservableSource<? extends Field>>() {
            @Override
            public ObservableSource<? extends Field> call() {
                return Observable.just(getFieldFromDB(fieldID));
            }
        });
    }
    private Field getFieldFromDB(int fieldID) {
        return fieldDatabaseService.getField(fieldID);
    }

    /**
     * Renames by id and emits the Field that the database service hands back after the change.
     */
    public Observable<Field> editFieldName(final int fieldID, final String fieldName) {
        return Observable.defer(new Callable<ObservableSource<? extends Field>>() {
            @Override
            public ObservableSource<? extends Field> call() {
                return Observable.just(editFieldNameOnDB(fieldID, fieldName));
            }
        });
    }
    private Field editFieldNameOnDB(int fieldID, String fieldName) {
        return fieldDatabaseService.editFieldName(fieldID, fieldName);
    }

    public Observable<TaskResult> deleteField(final int fieldID) {
        return Observable.defer(new Callable<ObservableSource<? extends TaskResult>>() {
            @Override
            public ObservableSource<? extends TaskResult> call() {
                return Observable.just(deleteFieldOnDB(fieldID));
            }
        });
    }
    /**
     * Analytics are reported after the delete returns, whatever the TaskResult holds. If the
     * database call throws, the analytics call is skipped and the error reaches the subscriber.
     */
    private TaskResult deleteFieldOnDB(int fieldID) {
        TaskResult bool = fieldDatabaseService.deleteField(fieldID);

        AnalyticsService.getAnalyticsService().deleteField();

        return bool;
    }

}
