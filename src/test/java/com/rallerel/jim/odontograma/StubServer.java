package com.rallerel.jim.odontograma;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the back-end stand-in (stubs/server) once per test run, as a process of its own: TLS
 * inside Robolectric's sandbox would go through Conscrypt and fail.
 */
final class StubServer {
    private static Process process;

    static synchronized void start() throws Exception {
        if (process != null || answering()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "clinic.stub.ClinicServer",
                "target/stub-keystore.jks", "stubs/server/data").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        while ((line = out.readLine()) != null && !line.contains("stub ready")) {
            System.out.println(line);
        }
        if (line == null) {
            throw new IllegalStateException("the stand-in did not start");
        }
        new Thread(() -> {
            try {
                while (out.readLine() != null) {
                    // drain
                }
            } catch (Exception ignored) {
            }
        }).start();
    }

    /**
     * Takes the stand-in down, as when the tablet is offline; start() brings it back. Another
     * sandbox's copy of this class may have started it: it is this JVM's child either way.
     */
    static synchronized void stop() throws Exception {
        for (ProcessHandle child : ProcessHandle.current().children().toArray(ProcessHandle[]::new)) {
            if (child.info().commandLine().orElse("").contains("clinic.stub.ClinicServer")) {
                child.destroy();
                child.onExit().get();
            }
        }
        process = null;
    }

    private static boolean answering() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
