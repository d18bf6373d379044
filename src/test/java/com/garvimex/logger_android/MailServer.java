package com.garvimex.logger_android;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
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
 * The mail provider for the tests: GreenMail SMTPS on 127.0.0.1:465 with the certificate the test
 * JVM trusts for smtp.yandex.ru and smtp.mail.ru. GreenMail 2 runs on Jakarta Mail, whose
 * com.sun.mail classes share names with the app's android-mail, so it runs in a class loader of
 * its own jars; received messages come back as raw text parsed with the app's javax.mail.
 */
public final class MailServer implements AutoCloseable {

    private final ClassLoader loader;
    private final Object greenMail;

    /** With login null any login and password are taken; otherwise only that pair. */
    public static MailServer start(String login, String password) throws Exception {
        System.setProperty("greenmail.tls.keystore.file", System.getProperty("javax.net.ssl.trustStore"));
        System.setProperty("greenmail.tls.keystore.password", "changeit");
        String[] classes = {"com/icegreen/greenmail/util/GreenMail.class", "jakarta/mail/Session.class",
                "jakarta/activation/DataHandler.class", "org/slf4j/Logger.class"};
        URL[] jars = new URL[classes.length];
        for (int i = 0; i < classes.length; i++) {
            String url = MailServer.class.getClassLoader().getResource(classes[i]).toString();
            jars[i] = new URL(url.substring(4, url.indexOf("!/")));
        }
        ClassLoader loader = new URLClassLoader(jars, ClassLoader.getPlatformClassLoader());
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                return new MailServer(loader, login, password);
            } catch (java.lang.reflect.InvocationTargetException e) {
                // another test run holds port 465
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    private MailServer(ClassLoader loader, String login, String password) throws Exception {
        this.loader = loader;
        Class<?> setup = loader.loadClass("com.icegreen.greenmail.util.ServerSetup");
        Class<?> configClass = loader.loadClass("com.icegreen.greenmail.configuration.GreenMailConfiguration");
        Object config = configClass.getMethod("aConfig").invoke(null);
        config = login == null ? configClass.getMethod("withDisabledAuthentication").invoke(config)
                : configClass.getMethod("withUser", String.class, String.class).invoke(config, login, password);
        Class<?> gm = loader.loadClass("com.icegreen.greenmail.util.GreenMail");
        greenMail = gm.getConstructor(setup).newInstance(
                setup.getConstructor(int.class, String.class, String.class).newInstance(465, "127.0.0.1", "smtps"));
        gm.getMethod("withConfiguration", configClass).invoke(greenMail, config);
        // its threads inherit this as context loader, where Jakarta Mail looks up its providers
        Thread thread = Thread.currentThread();
        ClassLoader context = thread.getContextClassLoader();
        thread.setContextClassLoader(loader);
        try {
            gm.getMethod("start").invoke(greenMail);
        } finally {
            thread.setContextClassLoader(context);
        }
    }

    /** The messages received, one per recipient. */
    public List<MimeMessage> received() throws Exception {
        Object messages = greenMail.getClass().getMethod("getReceivedMessages").invoke(greenMail);
        Method whole = loader.loadClass("com.icegreen.greenmail.util.GreenMailUtil")
                .getMethod("getWholeMessage", loader.loadClass("jakarta.mail.Part"));
        List<MimeMessage> out = new ArrayList<>();
        for (int i = 0; i < Array.getLength(messages); i++) {
            String raw = (String) whole.invoke(null, Array.get(messages, i));
            out.add(new MimeMessage(Session.getInstance(new Properties()),
                    new ByteArrayInputStream(raw.getBytes(StandardCharsets.UTF_8))));
        }
        return out;
    }

    /** The password the server took with this login (kept for logins it accepted). */
    public String password(String login) throws Exception {
        Object users = greenMail.getClass().getMethod("getUserManager").invoke(greenMail);
        Object user = users.getClass().getMethod("getUser", String.class).invoke(users, login);
        return (String) user.getClass().getMethod("getPassword").invoke(user);
    }

    /** The text part of a received multipart mail. */
    public static String text(MimeMessage m) throws Exception {
        return ((String) ((Multipart) m.getContent()).getBodyPart(0).getContent()).replace("\r\n", "\n");
    }

    @Override
    public void close() throws Exception {
        greenMail.getClass().getMethod("stop").invoke(greenMail);
    }
}
