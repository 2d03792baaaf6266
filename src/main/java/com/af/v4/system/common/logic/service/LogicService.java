/*
 * Keeps a registry of named logics that callers register and then run by name with a JSONObject of
 * parameters.
 */
package com.af.v4.system.common.logic.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.json.JSONObject;
import org.springframework.stereotype.Service;

@Service
public class LogicService {
    private final Map<String, Function<JSONObject, Object>> logics = new ConcurrentHashMap<>();

    public void register(String logicName, Function<JSONObject, Object> logic){
        // Registering a second logic under the same name replaces the first.
        logics.put(logicName, logic);
    }

    public Object run(String logicName, JSONObject params){
        // An unregistered name makes get return null, so apply throws NullPointerException.
        return logics.get(logicName).apply(params);
    }
}
