package com.sy277.app.push;

import com.igexin.sdk.PushService;

/**
 * The push SDK's service, handed to PushManager.initialize; it needs a manifest entry.
 */
public class DemoPushService extends PushService {
}
