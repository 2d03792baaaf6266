/*
 * Runs a task on each object of a JSON array in parallel and reports how many calls returned
 * normally and how many threw.
 */
package com.af.v4.system.common.plugins.concurrent;

import java.util.function.Consumer;
import java.util.stream.IntStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogicBatchTaskProcessor {

    public JSONObject process(JSONArray batchData, Consumer<JSONObject> task){
        // An index is counted only if the task returns without a RuntimeException, so two rows
        // where one throws give success 1. The task runs on several threads at once.
        long success = IntStream.range(0, batchData.length()).parallel().filter(i -> {
            try {
                task.accept(batchData.getJSONObject(i));
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }).count();
        // fail is the array length minus success, so an empty array gives 0 and 0.
        return new JSONObject().put("success", success).put("fail", batchData.length() - success);
    }
}
