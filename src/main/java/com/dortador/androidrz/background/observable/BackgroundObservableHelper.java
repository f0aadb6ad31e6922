/*
 * Static null-tolerant wrappers around starting, querying and cancelling a task. Each status query
 * returns false for a null task, and executeObservable does nothing when given null. Because
 * isInvoked negates isNotInvoked, it returns true for a null task.
 */
package com.dortador.androidrz.background.observable;

public class BackgroundObservableHelper {

    /**
     * The listener is registered before addTask so it receives the onStart notification, which
     * fires during subscription.
     */
    public static void executeObservable(final AbstractObservableTask abstractObservableTask, final ObservableTaskListener ObservableTaskListener){
        if(abstractObservableTask != null) {
            abstractObservableTask.addListener(ObservableTaskListener);
            abstractObservableTask.addTask();
        }
    }

    public static boolean isInProgress(final AbstractObservableTask abstractObservableTask){
        return abstractObservableTask != null && abstractObservableTask.isInProgress();
    }

    public static boolean isNotInvoked(final AbstractObservableTask abstractObservableTask){
        return abstractObservableTask != null && abstractObservableTask.isNotInvoked();
    }

    public static boolean isInvoked(final AbstractObservableTask abstractObservableTask){
        return !isNotInvoked(abstractObservableTask);
    }

    public static boolean isFinishSuccessful(final AbstractObservableTask abstractObservableTask){
        return abstractObservableTask != null && abstractObservableTask.isFinishedSuccessful();
    }

    public static boolean isFinishFailed(final AbstractObservableTask abstractObservableTask){
        return abstractObservableTask != null && abstractObservableTask.isFinishedFailed();
    }

    /**
     * Examples: a failed task gives true, a running task gives false, and null gives false.
     */
    public static boolean isFinish(final AbstractObservableTask abstractObservableTask){
        return isFinishFailed(abstractObservableTask) || isFinishSuccessful(abstractObservableTask);
    }

    /**
     * Cancels only a task in IN_PROGRESS. A task that was never started, has already finished, or
     * is null is left alone.
     */
    public static void cancelObservable(final AbstractObservableTask abstractObservableTask){
        if(isInProgress(abstractObservableTask)){
            abstractObservableTask.cancel();
        }
    }
}
