/*
 * Stand-in for firebase-jobdispatcher's JobParameters (com.firebase.jobdispatcher): the job that a
 * JobService runs.
 */
package com.firebase.jobdispatcher;

public interface JobParameters {
}
