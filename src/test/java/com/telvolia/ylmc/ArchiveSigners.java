package com.telvolia.ylmc;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.cert.CertificateEncodingException;
import java.util.Arrays;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The package manager as Robolectric shadows it, but a package file's signatures, which
 * Robolectric does not read (it answers null when asked for them), are read from the file as
 * Android reads a v1 (jar) signature: every entry signed by the same signers, each entry checked
 * against its digest; their certificates are the signatures. The rest (package name, version)
 * comes from Robolectric's reading of the file's manifest.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class ArchiveSigners extends ShadowApplicationPackageManager {
    @Implementation
    @Override
    protected PackageInfo getPackageArchiveInfo(String path, int flags) {
        PackageInfo info = super.getPackageArchiveInfo(path, flags & ~PackageManager.GET_SIGNATURES);
        if (info == null || (flags & PackageManager.GET_SIGNATURES) == 0) return info;
        info.signatures = signatures(path);
        return info.signatures == null ? null : info;
    }

    /** The signers' certificates, or null when an entry is unsigned, signed otherwise or altered. */
    private static Signature[] signatures(String path) {
        try (JarFile jar = new JarFile(path, true)) {
            CodeSigner[] signers = null;
            for (JarEntry e : Collections.list(jar.entries())) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                try (InputStream in = jar.getInputStream(e)) {
                    in.readAllBytes(); // checks the entry against its digest; the signers are known after
                }
                if (e.getCodeSigners() == null || signers != null && !Arrays.equals(signers, e.getCodeSigners())) return null;
                signers = e.getCodeSigners();
            }
            if (signers == null) return null;
            Signature[] signatures = new Signature[signers.length];
            for (int i = 0; i < signers.length; i++) {
                signatures[i] = new Signature(signers[i].getSignerCertPath().getCertificates().get(0).getEncoded());
            }
            return signatures;
        } catch (IOException | SecurityException | CertificateEncodingException e) {
            return null;
        }
    }
}
