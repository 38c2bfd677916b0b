package com.telvolia.stub.server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The update package the stand-in serves (README: Update package): this app's package as aapt
 * makes it from the manifest, resources and assets (the build's resource package), with the
 * version asked, signed by the JDK's jarsigner with a key. The project's key is made by keytool
 * on the first build; where it and the tools are: update-package.properties, written by the build.
 */
public final class UpdatePackage {
    private static final Map<String, byte[]> MADE = new HashMap<>();
    private static Properties build;

    private UpdatePackage() {
    }

    private static synchronized String build(String name) {
        if (build == null) {
            try (InputStream in = UpdatePackage.class.getClassLoader().getResourceAsStream("update-package.properties")) {
                if (in == null) throw new IllegalStateException("update-package.properties missing: build with mvn");
                build = new Properties();
                build.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return build.getProperty(name);
    }

    /** The project's key store. */
    public static File keystore() {
        return new File(build("keystore"));
    }

    /** The package of this version signed with the project's key (made once per version). */
    static synchronized byte[] of(String versionCode, String versionName) throws Exception {
        String version = versionCode + " " + versionName;
        if (!MADE.containsKey(version)) MADE.put(version, make(versionCode, versionName, keystore()));
        return MADE.get(version);
    }

    /** The package of this version signed with the key in keystore (alias and password as the project's). */
    public static byte[] make(String versionCode, String versionName, File keystore) throws Exception {
        File apk = File.createTempFile("update", ".apk");
        try {
            List<String> aapt = new ArrayList<>();
            aapt.add(build("aapt"));
            aapt.addAll(Arrays.asList(build("aapt.args").trim().split("\\s+")));
            aapt.addAll(Arrays.asList("--version-code", versionCode, "--version-name", versionName, "--replace-version",
                    "-F", apk.getPath()));
            run(aapt);
            run(Arrays.asList(build("jdk") + "/bin/jarsigner", "-keystore", keystore.getPath(), "-storepass", build("pass"),
                    "-sigalg", "SHA256withRSA", "-digestalg", "SHA-256", apk.getPath(), build("alias")));
            return Files.readAllBytes(apk.toPath());
        } finally {
            apk.delete();
        }
    }

    /** Makes a new key store with a key, as the build makes the project's. */
    public static void newKey(File keystore, String name) throws Exception {
        run(Arrays.asList(build("jdk") + "/bin/keytool", "-genkeypair", "-keystore", keystore.getPath(), "-storetype", "PKCS12",
                "-storepass", build("pass"), "-alias", build("alias"), "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "10000", "-dname", "CN=" + name));
    }

    /** The certificate of the key in keystore, encoded. */
    public static byte[] certificate(File keystore) {
        try {
            return KeyStore.getInstance(keystore, build("pass").toCharArray()).getCertificate(build("alias")).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void run(List<String> command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException(command.get(0) + " failed: " + out);
    }
}
