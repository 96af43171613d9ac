package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

// Stand-in for datatransport's JobInfoSchedulerService: the project's code calls only these
// members (the job is finished from unnamed.DispatchRunnable); Google's upload runtime is not here,
// so a started job has no work to do.
public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
