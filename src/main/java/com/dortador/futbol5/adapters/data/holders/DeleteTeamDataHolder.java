/*
 * Carries the TaskResult of a team deletion together with the team's id across a Parcel. The
 * public constructor sets only the result, so teamID stays 0 until setTeamID is called.
 * writeToParcel writes the result and then the id, and the Parcel constructor reads them back in
 * that order.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.TaskResult;

public class DeleteTeamDataHolder implements Parcelable {

    public static final Creator<DeleteTeamDataHolder> CREATOR = new Creator<DeleteTeamDataHolder>() {
        @Override
        public DeleteTeamDataHolder createFromParcel(Parcel parcel) {
            return new DeleteTeamDataHolder(parcel);
        }

        @Override
        public DeleteTeamDataHolder[] newArray(int i) {
            return new DeleteTeamDataHolder[i];
        }
    };

    private TaskResult taskResult;
    /**
     * As a primitive int this field defaults to 0 and is always written to the Parcel, even if it
     * was never assigned.
     */
    private int teamID;

    public DeleteTeamDataHolder(TaskResult taskResult) {
        this.taskResult = taskResult;
    }

    protected DeleteTeamDataHolder(Parcel parcel) {
        // TaskResult's class loader lets the Parcel find its CREATOR. A null result round-trips as
        // null.
        this.taskResult = parcel.readParcelable(TaskResult.class.getClassLoader());
        this.teamID = parcel.readInt();
    }

    public TaskResult getTaskResult() {
        return taskResult;
    }

    public void setTaskResult(TaskResult taskResult) {
        this.taskResult = taskResult;
    }

    public int getTeamID() {
        return teamID;
    }

    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(taskResult, i);
        parcel.writeInt(teamID);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
