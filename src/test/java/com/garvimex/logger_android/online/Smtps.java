package com.garvimex.logger_android.online;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Array;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

/**
 * GreenMail SMTPS on 127.0.0.1:465 with the keystore the test JVM trusts for the providers' hosts.
 * GreenMail 2 runs on Jakarta Mail, whose classes clash with the app's android-mail, so it gets a
 * class loader of its own; messages come back parsed by the app's javax.mail.
 */
final class Smtps implements AutoCloseable {

    private final ClassLoader loader;
    private Object greenMail;

    Smtps(String login, String password) throws Exception {
        System.setProperty("greenmail.tls.keystore.file", System.getProperty("javax.net.ssl.trustStore"));
        System.setProperty("greenmail.tls.keystore.password", "changeit");
        String[] classes = {"com/icegreen/greenmail/util/GreenMail.class", "jakarta/mail/Session.class",
                "jakarta/activation/DataHandler.class", "org/slf4j/Logger.class"};
        URL[] jars = new URL[classes.length];
        for (int i = 0; i < classes.length; i++) {
            String url = Smtps.class.getClassLoader().getResource(classes[i]).toString();
            jars[i] = new URL(url.substring(4, url.indexOf("!/")));
        }
        loader = new URLClassLoader(jars, ClassLoader.getPlatformClassLoader());
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                greenMail = start(loader, login, password);
                return;
            } catch (java.lang.reflect.InvocationTargetException e) {
                // another test run holds port 465
                if (System.currentTimeMillis() > deadline) throw e;
                Thread.sleep(500);
            }
        }
    }

    private static Object start(ClassLoader loader, String login, String password) throws Exception {
        Class<?> setup = loader.loadClass("com.icegreen.greenmail.util.ServerSetup");
        Class<?> config = loader.loadClass("com.icegreen.greenmail.configuration.GreenMailConfiguration");
        Class<?> gm = loader.loadClass("com.icegreen.greenmail.util.GreenMail");
        Object greenMail = gm.getConstructor(setup).newInstance(
                setup.getConstructor(int.class, String.class, String.class).newInstance(465, "127.0.0.1", "smtps"));
        gm.getMethod("withConfiguration", config).invoke(greenMail, config.getMethod("withUser", String.class, String.class)
                .invoke(config.getMethod("aConfig").invoke(null), login, password));
        // its threads inherit this as context loader, where Jakarta Mail looks up its providers
        Thread thread = Thread.currentThread();
        ClassLoader context = thread.getContextClassLoader();
        thread.setContextClassLoader(loader);
        try {
            gm.getMethod("start").invoke(greenMail);
        } finally {
            thread.setContextClassLoader(context);
        }
        return greenMail;
    }

    /** One per recipient. */
    List<MimeMessage> received() throws Exception {
        Object messages = greenMail.getClass().getMethod("getReceivedMessages").invoke(greenMail);
        java.lang.reflect.Method whole = loader.loadClass("com.icegreen.greenmail.util.GreenMailUtil")
                .getMethod("getWholeMessage", loader.loadClass("jakarta.mail.Part"));
        List<MimeMessage> out = new ArrayList<>();
        for (int i = 0; i < Array.getLength(messages); i++)
            out.add(new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(
                    ((String) whole.invoke(null, Array.get(messages, i))).getBytes(StandardCharsets.UTF_8))));
        return out;
    }

    static String text(MimeMessage m) throws Exception {
        return ((String) ((Multipart) m.getContent()).getBodyPart(0).getContent()).replace("\r\n", "\n");
    }

    @Override
    public void close() throws Exception {
        greenMail.getClass().getMethod("stop").invoke(greenMail);
    }
}
