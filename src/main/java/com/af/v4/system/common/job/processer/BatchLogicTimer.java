/*
 * Runs a scheduled job in two steps: one named logic fetches a batch of records, then a batch
 * processor passes each record to a second named logic. Both logic names and the fetch parameters
 * come from the job parameters. The processor's combined output becomes the job's result message.
 */
package com.af.v4.system.common.job.processer;

import com.af.v4.system.common.log.service.LogResolveService;
import com.af.v4.system.common.logic.service.LogicService;
import com.af.v4.system.common.plugins.concurrent.LogicBatchTaskProcessor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import tech.powerjob.worker.core.processor.ProcessResult;

@Component
public class BatchLogicTimer extends GlazeBasicTimer {
    private final Logger LOGGER = LoggerFactory.getLogger(BatchLogicTimer.class);

    protected final LogicService logicService;

    /**
     * Keys read from the job parameters JSON.
     */
    private static final String PARAMS_GET_BATCH_DATA_LOGIC_NAME = "getBatchDataLogicName";
    private static final String PARAMS_GET_BATCH_DATA_LOGIC_PARAMS = "getBatchDataLogicParams";
    private static final String PARAMS_HANDLE_DATA_LOGIC_NAME = "handleDataLogicName";

    public BatchLogicTimer(LogResolveService logResolveService, LogicService logicService){
        super(logResolveService);

        this.logicService = logicService;
    }

    @Override
    public ProcessResult exec(JSONObject jobParams) {

        LogicBatchTaskProcessor taskProcessor = new LogicBatchTaskProcessor();
        JSONArray batchData = getBatchData(jobParams);
        // The handler name is looked up inside the lambda, so once per record rather than once per
        // job.
        JSONObject result = taskProcessor.process(batchData, obj->logicService.run(getHandleLogicName(jobParams), obj));

        // Success is reported as true whatever the processor's result contains.
        return new ProcessResult(true, result.toString());
    }

    public JSONArray getBatchData(JSONObject jobParams){

        // With org.json, a missing key makes getString or getJSONObject throw a JSONException. The
        // cast fails if the fetch logic returns anything other than a JSONArray.
        return (JSONArray)logicService.run(jobParams.getString(PARAMS_GET_BATCH_DATA_LOGIC_NAME),
                jobParams.getJSONObject(PARAMS_GET_BATCH_DATA_LOGIC_PARAMS));
    }

    public String getHandleLogicName(JSONObject jobParams){

        return jobParams.getString(PARAMS_HANDLE_DATA_LOGIC_NAME);
    }
}
