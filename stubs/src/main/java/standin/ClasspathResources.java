// Part of the host stand-in: lists resource files on the classpath, from folders and jars, as the game's resource packs do.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class ClasspathResources {
    /** Every file under the folder {@code dir}, keyed by its path relative to the classpath root. */
    public static Map<String, URL> list(String dir) {
        Map<String, URL> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = ClasspathResources.class.getClassLoader().getResources(dir);
            while (roots.hasMoreElements()) walk(roots.nextElement(), dir, found);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    /** Every file under {@code url}, which names the classpath folder {@code dir}. */
    public static void walk(URL url, String dir, Map<String, URL> found) throws IOException {
        if (url.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) url.openConnection();
            connection.setUseCaches(false);
            String base = connection.getEntryName() == null ? "" : connection.getEntryName().replaceAll("/?$", "/");
            try (JarFile jar = connection.getJarFile()) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
                    JarEntry entry = e.nextElement();
                    if (!entry.isDirectory() && entry.getName().startsWith(base.equals("/") ? "" : base))
                        found.put(entry.getName(), new URL("jar:" + connection.getJarFileURL() + "!/" + entry.getName()));
                }
            }
            return;
        }
        try {
            Path root = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    String relative = root.relativize(file).toString().replace('\\', '/');
                    found.put(dir.isEmpty() ? relative : dir + "/" + relative, file.toUri().toURL());
                }
            }
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private ClasspathResources() {}
}
