/*
 * Drives BatchLogicTimer once with two registered logics: getRows returns the rows array from its
 * params, and checkName reads the name of each row.
 */
package com.af.v4.system.common.job.processer;

import com.af.v4.system.common.log.service.LogResolveService;
import com.af.v4.system.common.logic.service.LogicService;

import org.junit.Assert;
import org.junit.Test;

import tech.powerjob.worker.core.processor.TaskContext;

// Stand-in for the PowerJob worker: main runs the job once on the params it is given.
public class BatchLogicTimerTest {

    public static String run(String jobParams){
        LogicService logicService = new LogicService();
        // Both logics must be registered before process runs, because a lookup by an unknown name
        // fails.
        logicService.register("getRows", params -> params.getJSONArray("rows"));
        logicService.register("checkName", row -> row.getString("name"));
        TaskContext taskContext = new TaskContext();
        taskContext.setJobParams(jobParams);
        return new BatchLogicTimer(new LogResolveService(), logicService).process(taskContext).getMsg();
    }

    public static void main(String[] args){
        System.out.println(run(args[0]));
    }

    @Test
    public void runsHandleLogicOnEveryRecord(){
        // The second row has no name, so getString throws JSONException, a RuntimeException. The
        // expected message counts that row as the one failure and the first row as the one
        // success.
        Assert.assertEquals("{\"fail\":1,\"success\":1}",
                run("{getBatchDataLogicName:getRows,getBatchDataLogicParams:{rows:[{name:a},{}]},handleDataLogicName:checkName}"));
    }
}
