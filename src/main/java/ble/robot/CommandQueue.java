/*
 * Turns a device-activation record and a service URL into six configuration requests held in a
 * bounded queue. The constructor builds the queue once through the static builder, and release
 * later empties it. Each request pairs a numeric id with a string payload, and the queue keeps the
 * order in which the requests were added.
 */
package ble.robot;

import com.privivex.smart.core.CmdRequest;
import com.privivex.smart.model.ble.LeMultiModeActivator;

import util.TimeUtils;

import java.util.concurrent.ArrayBlockingQueue;

import org.joda.time.Instant;

import logging.Logger;

public final class CommandQueue {
    public final ArrayBlockingQueue<CmdRequest> queue;

    public CommandQueue(
            LeMultiModeActivator activator, String serviceUrl) {
        // Building runs under the class lock, so constructions started on different threads happen
        // one after another.
        synchronized (CommandQueue.class) {
            queue = buildConfigCommands(activator,serviceUrl);
        }
    }
    public final void release() {
        Logger.warn("LeDataImpl release");
        if (queue != null) {
            queue.clear();
        }
    }
    public static ArrayBlockingQueue<CmdRequest> buildConfigCommands(LeMultiModeActivator activator, String serviceUrl) {
        // The capacity matches the six requests added below exactly; ArrayBlockingQueue.add throws
        // IllegalStateException once the queue is full, so another request needs a larger
        // capacity.
        ArrayBlockingQueue<CmdRequest> queue = new ArrayBlockingQueue<>(6);
        String strCfgWifi;
        // A null password yields the SSID followed by a newline and nothing else, e.g. SSID "Home"
        // gives "Home\n".
        if (activator.getPassword() != null)
            strCfgWifi = String.format("%s\n%s", activator.getSsid(), activator.getPassword());
        else
            strCfgWifi = String.format("%s\n%s", activator.getSsid(), "");

        String signal = activator.getSignal();

        // The offset is taken at the current instant, so a zone with daylight saving gives a
        // different value depending on when this runs.
        String zone = TimeUtils.formatOffset(activator.getTimeZone().getOffset(Instant.now()));

        Logger.info("config, wifi: " + activator.getSsid());
        Logger.info("config, service url: " + serviceUrl);
        Logger.info("config, time zone: " + zone);
        Logger.info("config, bind code: ****");
        Logger.info("config, signal: " + activator.getSignal() + ", " + activator.getCountryCode());

        CmdRequest.RequestBuilder builder = new CmdRequest.RequestBuilder();
        // wifi
        builder.setId(209);
        builder.setData(strCfgWifi);
        CmdRequest requestCommands = builder.build();
        queue.add(requestCommands);

        // service url
        builder = new CmdRequest.RequestBuilder();
        builder.setId(210);
        builder.setData(serviceUrl);
        requestCommands = builder.build();
        queue.add(requestCommands);

        // tz
        builder = new CmdRequest.RequestBuilder();
        builder.setId(212);
        builder.setData(zone);
        requestCommands = builder.build();
        queue.add(requestCommands);

        // signal
        builder = new CmdRequest.RequestBuilder();
        builder.setId(214);
        builder.setData(signal);
        requestCommands = builder.build();
        queue.add(requestCommands);

        // country
        builder = new CmdRequest.RequestBuilder();
        builder.setId(218);
        // The country code is sent upper-cased; a null code throws NullPointerException here.
        builder.setData(activator.getCountryCode().toUpperCase());
        requestCommands = builder.build();
        queue.add(requestCommands);

        // token
        builder = new CmdRequest.RequestBuilder();
        builder.setId(211);
        builder.setData(activator.getBindToken());
        requestCommands = builder.build();
        queue.add(requestCommands);
        return queue;
    }



}
