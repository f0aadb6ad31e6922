/*
 * Wraps an integer result code that survives parcelling; isOk reports success only when the code
 * equals RESULT_OK (0).
 */
package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Resultado de una tarea.
 * Puede contener errores o no.
 */
public class TaskResult implements Parcelable {

    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = 1;

    /**
     * The one-argument constructor accepts any int, and isOk treats every code other than 0 as
     * failure, not just RESULT_ERROR.
     */
    private int resultCode = 0;

    public TaskResult() {
        this.resultCode = RESULT_OK;
    }

    public TaskResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isOk() {
        return this.resultCode == RESULT_OK;
    }

    /**
     * Reads back the single int that writeToParcel writes.
     */
    protected TaskResult(Parcel in) {
        resultCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskResult> CREATOR = new Creator<TaskResult>() {
        @Override
        public TaskResult createFromParcel(Parcel in) {
            return new TaskResult(in);
        }

        @Override
        public TaskResult[] newArray(int size) {
            return new TaskResult[size];
        }
    };
}
