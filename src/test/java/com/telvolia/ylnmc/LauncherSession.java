/*
 * Runs an interactive session as one Robolectric test. It prints the server's base URL and the
 * app's first screen, then hands each UTF-8 stdin line to AppDriver, lets the app settle and
 * echoes "ok" with the line, until quit, end of input or the app closing.
 */
package com.telvolia.ylnmc;

import com.telvolia.ylmc.AppDriver;
import com.telvolia.ylmc.model.http.TestServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.NoSuchElementException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Run by {@link AppMain} (not by surefire: its name does not end in Test). Starts the app with
 * {@link AppDriver} (launcher activity as Android does, the app followed screen by screen) and
 * drives it from stdin with the commands the README lists.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherSession {

    @Test
    public void run() throws Exception {
        // Outside AppMain the property is unset, so JUnit marks the test skipped instead of
        // blocking on stdin.
        org.junit.Assume.assumeTrue("only started by AppMain", Boolean.getBoolean("app.session"));
        System.out.println("server " + TestServer.get().baseUrl());
        AppDriver d = AppDriver.session(System.out);
        if (!d.closed()) System.out.print(d.dump());

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // closed() is checked before each read, so a command that closes the app ends the session
        // without waiting for another line.
        for (String line; !d.closed() && (line = in.readLine()) != null; ) {
            // At most three parts: "type et_name John Smith" gives type, et_name and "John Smith",
            // keeping the text's spaces.
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].equals("quit")) break;
            // Any failing command is reported and the session goes on; a NoSuchElementException
            // gets no stack trace.
            try {
                command(d, w);
            } catch (Exception e) {
                System.out.println("error " + e);
                if (!(e instanceof NoSuchElementException)) e.printStackTrace(System.out);
            }
            // Runs after errors too, so "ok" marks a finished command, not a successful one.
            d.settle();
            System.out.println("ok " + line);
        }
        if (d.closed()) System.out.println("app closed");
    }

    private static void command(AppDriver d, String[] w) {
        String rest = w.length > 2 ? w[2] : "";
        switch (w[0]) {
            case "dump": System.out.print(d.dump()); break;
            case "dialog": System.out.print(d.dumpDialog()); break;
            case "type": d.type(w[1], rest); break;
            case "click": d.click(w[1]); break;
            case "clicktext": d.clickText(w.length > 2 ? w[1] + " " + w[2] : w.length > 1 ? w[1] : ""); break;
            case "item":
                String[] n = rest.split("\\s+");
                if (n.length > 1) d.item(w[1], Integer.parseInt(n[0]), n[1]);
                else d.item(w[1], Integer.parseInt(n[0]));
                break;
            // Any run of non-digits separates points: "0,1 2-5" gives 0, 1, 2, 5.
            case "draw": d.draw(w[1], Arrays.stream(rest.trim().split("\\D+")).mapToInt(Integer::parseInt).toArray()); break;
            case "pick": d.pick(w[1]); break;
            case "back": d.back(); break;
            case "js":
                // Splits on a bar with whitespace on both sides: "p1 | body | cb" gives params,
                // content and callback; "a|b" stays whole.
                String[] a = (" " + rest + " ").split("\\s\\|(?=\\s)", 3);
                d.js(w[1], a[0].trim(), a.length > 1 ? a[1].trim() : "", a.length > 2 ? a[2].trim() : "");
                break;
            case "broadcast": d.broadcast(w.length > 1 ? w[1] : null); break;
            case "wechat": d.weChat(w[1].equals("pay"), Integer.parseInt(rest.trim())); break;
            case "wait": d.waitFor(Long.parseLong(w[1])); break;
            case "mapclick": d.mapClick(Double.parseDouble(w[1]), Double.parseDouble(rest.trim())); break;
            case "scroll": d.scroll(w[1]); break;
            case "sms": d.sms(w[1]); break;
            default: System.out.println("commands: type ID TEXT | click ID | clicktext TEXT | item ID N [SUBID] | draw ID POINTS | pick VALUE"
                    + " | back | js COMMAND PARAMS [| CONTENT [| CALLBACK]] | broadcast [ACTION] | wechat share|pay ERRCODE | wait MS"
                    + " | mapclick LAT LNG | scroll ID | sms sent|failed|draft | dump | dialog | quit");
        }
    }
}
