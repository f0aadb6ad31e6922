/*
 * Offers label create, list, search, edit and delete as Observables that run the matching
 * LabelDatabaseService call once per subscription and emit its result. Calls that change a label
 * emit the Label that the database service returns, and deleteLabel also notifies AnalyticsService
 * after the database call. Exceptions thrown in a call, or a null result rejected by
 * Observable.just, reach the subscriber through onError.
 */
package com.dortador.futbol5.services;

import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.services.database.LabelDatabaseService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.concurrent.Callable;

public class LabelService {

    /**
     * Created together with this service; every helper below uses it.
     */
    private LabelDatabaseService labelDatabaseService = new LabelDatabaseService();

    /**
     * The label is inserted on each subscription, not when this method is called, so subscribing
     * twice inserts twice.
     */
    public Observable<Label> createLabel(final String label) {
        return Observable.defer(new Callable<ObservableSource<? extends Label>>() {
            @Override
            public ObservableSource<? extends Label> call() {
                return Observable.just(createLabelOnDB(label));
            }
        });
    }
    private Label createLabelOnDB(String label) {
        return labelDatabaseService.createLabel(label);
    }

    public Observable<List<Label>> getLabels() {
        return Observable.defer(new Callable<ObservableSource<List<Label>>>() {
            @Override
            public ObservableSource<List<Label>> call() {
                return Observable.just(getLabelsFromDB());
            }
        });
    }
    private List<Label> getLabelsFromDB() {
        return labelDatabaseService.getLabels();
    }

    public Observable<List<Label>> searchLabel(final String text) {
        return Observable.defer(new Callable<ObservableSource<List<Label>>>() {
            @Override
            public ObservableSource<List<Label>> call() {
                return Observable.just(searchLabelOnDB(text));
            }
        });
    }
    private List<Label> searchLabelOnDB(String text) {
        return labelDatabaseService.searchLabel(text);
    }

    public Observable<Label> deleteLabel(final Label label) {
        return Observable.defer(new Callable<ObservableSource<? extends Label>>() {
            @Override
            public ObservableSource<? extends Label> call() {
                return Observable.just(deleteLabelOnDB(label));
            }
        });
    }
    /**
     * The analytics event follows the delete whether or not a label came back. If the delete
     * throws, no event is sent.
     */
    private Label deleteLabelOnDB(Label label) {
        Label returnedLabel = labelDatabaseService.deleteLabel(label);

        AnalyticsService.getAnalyticsService().deleteLabel();

        return returnedLabel;
    }

    /**
     * Takes the existing Label and the new text, and emits the Label that the database service
     * returns after the edit.
     */
    public Observable<Label> editLabel(final Label label, final String text) {
        return Observable.defer(new Callable<ObservableSource<? extends Label>>() {
            @Override
            public ObservableSource<? extends Label> call() {
                return Observable.just(editLabelOnDB(label, text));
            }
        });
    }
    private Label editLabelOnDB(Label label, String text) {
        return labelDatabaseService.editLabel(label, text);
    }

}
