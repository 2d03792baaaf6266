/*
 * An empty Spring service bean; GlazeBasicTimer subclasses receive it through their constructor.
 */
package com.af.v4.system.common.log.service;

import org.springframework.stereotype.Service;

@Service
public class LogResolveService {
}
