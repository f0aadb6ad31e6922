/*
 * Carries a match ID and a TaskResult between components and through a Parcel. One constructor
 * starts from an ID with a fresh TaskResult; the other starts from a result and leaves the ID at
 * its default 0. Setters can fill either later. The parcel holds the int first and the TaskResult
 * second, and the protected constructor reads them in that order.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.TaskResult;

public class SaveMatchDataHolder implements Parcelable {

    private int matchID;
    private TaskResult taskResult;

    public SaveMatchDataHolder(int matchID) {
        this.matchID = matchID;
        // Starts with a fresh result, so getTaskResult is non-null right after this constructor.
        taskResult = new TaskResult();
    }

    public SaveMatchDataHolder(TaskResult taskResult){
        // matchID stays 0 here until setMatchID is called.
        this.taskResult = taskResult;
    }

    public int getMatchID() {
        return matchID;
    }

    public void setMatchID(int matchID) {
        this.matchID = matchID;
    }

    public TaskResult getTaskResult() {
        return taskResult;
    }

    public void setTaskResult(TaskResult taskResult) {
        this.taskResult = taskResult;
    }

    protected SaveMatchDataHolder(Parcel in) {
        matchID = in.readInt();
        // Read after the ID to match the order in writeToParcel.
        taskResult = in.readParcelable(TaskResult.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(matchID);
        dest.writeParcelable(taskResult, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SaveMatchDataHolder> CREATOR = new Creator<SaveMatchDataHolder>() {
        @Override
        public SaveMatchDataHolder createFromParcel(Parcel in) {
            return new SaveMatchDataHolder(in);
        }

        @Override
        public SaveMatchDataHolder[] newArray(int size) {
            return new SaveMatchDataHolder[size];
        }
    };
}
