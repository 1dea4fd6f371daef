/*
 * Reads R.java's constants into a map keyed type/name, then walks res/, copying every file and
 * collecting the keys of the resources it defines. Finally it writes a public entry for each
 * defined key that R.java also has, into out/values after the copy, so these files replace any
 * same-named ones from res.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The build's resource step: copies res/ to the output folder and adds values/public.xml and
 * values/pins_ids.xml, which pin each resource that res/ defines to its value in R.java, so that
 * aapt gives the ids that the compiled code holds. Usage: java ResPins.java R.java res out
 */
public class ResPins {

	public static void main(String[] args) throws IOException {
		Map<String, String> ids = new TreeMap<String, String>();
		String type = null;
		// A class header sets the current type for the constants after it; only values starting
		// with 0x7f are kept.
		Matcher m = Pattern.compile("class (\\w+) \\{|int (\\w+)=(0x7f\\w+);")
				.matcher(Files.readString(Paths.get(args[0])));
		while (m.find()) {
			if (m.group(1) != null)
				type = m.group(1);
			else
				ids.put(type + "/" + m.group(2), m.group(3));
		}
		Path res = Paths.get(args[1]), out = Paths.get(args[2]);
		Map<String, String> defined = new TreeMap<String, String>();
		TreeSet<String> viewIds = new TreeSet<String>();
		Pattern value = Pattern.compile("<(string|color|dimen|style|attr|string-array|integer|bool|item type=\"(\\w+)\")[^>]*? name=\"([\\w.]+)\"");
		Pattern viewId = Pattern.compile("@\\+?id/(\\w+)");
		try (Stream<Path> files = Files.walk(res)) {
			for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				Path dest = out.resolve(res.relativize(f).toString());
				Files.createDirectories(dest.getParent());
				Files.copy(f, dest, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				// Text from the first dash on is dropped, so layout-land/main.xml and
				// layout/main.xml both give the key layout/main.
				String dir = f.getParent().getFileName().toString().split("-")[0];
				// Everything from the first dot is cut, so a.9.png gives a.
				String name = f.getFileName().toString().replaceAll("\\..*$", "");
				if (!dir.equals("values"))
					defined.put(dir + "/" + name, name);
				if (!f.toString().endsWith(".xml"))
					continue;
				String text = Files.readString(f);
				Matcher v = value.matcher(text);
				while (dir.equals("values") && v.find()) {
					// An item tag's type attribute wins; string-array becomes array.
					String t = v.group(2) != null ? v.group(2) : v.group(1).replace("string-array", "array");
					// Dots become underscores in the key, but the output keeps the name as
					// written: Theme.Dark gives key style/Theme_Dark and name Theme.Dark.
					defined.put(t + "/" + v.group(3).replace('.', '_'), v.group(3));
				}
				// Ids come from every XML file, whether written as @+id or @id.
				Matcher i = viewId.matcher(text);
				while (i.find())
					viewIds.add(i.group(1));
			}
		}
		for (String id : viewIds)
			defined.put("id/" + id, id);
		StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		// Copies the header, so both outputs start alike.
		StringBuilder decl = new StringBuilder(pub);
		for (Map.Entry<String, String> e : defined.entrySet()) {
			// A defined resource with no R.java constant is skipped.
			String value0 = ids.get(e.getKey());
			if (value0 == null)
				continue;
			String t = e.getKey().substring(0, e.getKey().indexOf('/'));
			pub.append("\t<public type=\"" + t + "\" name=\"" + e.getValue() + "\" id=\"" + value0 + "\"/>\n");
			// Pinned ids also get an item declaration.
			if (t.equals("id"))
				decl.append("\t<item type=\"id\" name=\"" + e.getValue() + "\"/>\n");
		}
		Files.createDirectories(out.resolve("values"));
		Files.writeString(out.resolve("values/public.xml"), pub + "</resources>\n");
		Files.writeString(out.resolve("values/pins_ids.xml"), decl + "</resources>\n");
	}
}
