/*
 * Adapts a PowerJob basic processor to a JSON interface: process parses the job's parameter string
 * into a JSONObject and passes it to the subclass's exec, whose ProcessResult goes straight back
 * to the worker.
 */
package com.af.v4.system.common.job.processer;

import com.af.v4.system.common.log.service.LogResolveService;

import org.json.JSONObject;

import tech.powerjob.worker.core.processor.ProcessResult;
import tech.powerjob.worker.core.processor.TaskContext;
import tech.powerjob.worker.core.processor.sdk.BasicProcessor;

public abstract class GlazeBasicTimer implements BasicProcessor {
    /**
     * Shared with subclasses, set once by the constructor.
     */
    protected final LogResolveService logResolveService;

    public GlazeBasicTimer(LogResolveService logResolveService){
        this.logResolveService = logResolveService;
    }

    @Override
    public ProcessResult process(TaskContext context) {
        // A parameter string that is not JSON object text makes the constructor throw, so exec is
        // never reached.
        return exec(new JSONObject(context.getJobParams()));
    }

    public abstract ProcessResult exec(JSONObject jobParams);
}
