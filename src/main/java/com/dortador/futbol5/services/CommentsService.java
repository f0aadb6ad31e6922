/*
 * Wraps each read or change of comments in an RxJava Observable that runs the matching
 * CommentDatabaseService call only when subscribed, and emits that call's single result. Each
 * public method pairs with a private helper that makes the plain database call. The Observable
 * adds deferral and error routing but picks no thread, so the caller's subscribeOn decides where
 * the query runs. All methods share one CommentDatabaseService created with this service.
 */
package com.dortador.futbol5.services;

import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.services.database.CommentDatabaseService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.concurrent.Callable;

public class CommentsService {

    /**
     * Created together with this service and used by every helper below.
     */
    private CommentDatabaseService commentDatabaseService = new CommentDatabaseService();

    // Comments - User Input
    public Observable<List<Comment>> getComments(final List<Category> matchFilters) {
        // defer runs the callable again on each subscription, so subscribing again reruns the
        // query and sees fresh data. If the database call throws, or returns null (which
        // Observable.just rejects), the subscriber gets onError instead of the caller of
        // getComments getting the exception.
        return Observable.defer(new Callable<ObservableSource<List<Comment>>>() {
            @Override
            public ObservableSource<List<Comment>> call() {
                return Observable.just(getCommentsOfMatchesFromDB(matchFilters));
            }
        });
    }
    /**
     * Passes the category filters through unchanged to the filtered database query.
     */
    private List<Comment> getCommentsOfMatchesFromDB(List<Category> matchFilters) {
        return commentDatabaseService.getComments(matchFilters);
    }

    /**
     * Overload without filters; reads comments through the no-argument database query rather than
     * the filtered one.
     */
    public Observable<List<Comment>> getComments() {
        return Observable.defer(new Callable<ObservableSource<List<Comment>>>() {
            @Override
            public ObservableSource<List<Comment>> call() {
                return Observable.just(getCommentsOfFieldsFromDB());
            }
        });
    }
    private List<Comment> getCommentsOfFieldsFromDB() {
        return commentDatabaseService.getComments();
    }

    /**
     * The insert happens only when the result is subscribed to, and once per subscription, so
     * subscribing twice adds the comment twice.
     */
    public Observable<Comment> addCommentToField(final String comment, final int fieldID) {
        return Observable.defer(new Callable<ObservableSource<Comment>>() {
            @Override
            public ObservableSource<Comment> call() {
                return Observable.just(addCommentToFieldOnDB(comment, fieldID));
            }
        });
    }
    private Comment addCommentToFieldOnDB(String comment, int fieldID) {
        return commentDatabaseService.addCommentToField(comment, fieldID);
    }

    public Observable<Comment> editCommentOfField(final int commentID, final String comment, final int fieldID) {
        return Observable.defer(new Callable<ObservableSource<Comment>>() {
            @Override
            public ObservableSource<Comment> call() {
                return Observable.just(editCommentOfFieldOnDB(commentID, comment, fieldID));
            }
        });
    }
    private Comment editCommentOfFieldOnDB(int commentID, String comment, int fieldID) {
        return commentDatabaseService.editCommentOfField(commentID, comment, fieldID);
    }

    /**
     * Emits the Comment object that the database service returns after removal, not a success
     * flag.
     */
    public Observable<Comment> removeCommentOfField(final Comment comment) {
        return Observable.defer(new Callable<ObservableSource<Comment>>() {
            @Override
            public ObservableSource<Comment> call() {
                return Observable.just(removeCommentOfFieldOnDB(comment));
            }
        });
    }
    private Comment removeCommentOfFieldOnDB(Comment comment) {
        return commentDatabaseService.removeCommentOfField(comment);
    }

}
