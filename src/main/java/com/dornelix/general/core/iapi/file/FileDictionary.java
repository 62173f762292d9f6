/*
 * Holds a tree of keyed values (strings, numbers, booleans, characters, lists, nested
 * dictionaries), writes it as brace-and-parenthesis text and reads it back through
 * FileDictionaryReader. Nested dictionaries keep a parent link. Context lookups climb that chain,
 * and all global bookkeeping lives on the root, so one read or write shares a single table and oid
 * counter. A Persistable met twice is written in full once, then as an _oidRef to an _oid added to
 * its first definition; reading needs the definition before any reference. Opaque variants also
 * store the class name so the reader can create the object.
 */
package com.dornelix.general.core.iapi.file;

import com.dornelix.general.core.iapi.IntegerCache;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class FileDictionary {

	// Hash
	Hashtable<String, Object> hash;

	// Context contains non-attribute information about the file being written.
	Hashtable<String, Object> context;

	// Globals contain objects that move with the file across multiple
	// FileDictionary instances. Used for unique ids and attaching temporary
	// state to referenced objects i.e. which FileDictionary instance they were
	// defined in.
	Hashtable<Object, Object> globals;
	/**
	 * Next oid to hand out. Only the root's counter advances, because every allocation runs
	 * through root(), so ids are unique across the whole tree and start at 0.
	 */
	int globalId;

	// Parent relationship makes context objects defined at parent levels
	// available at the current level, and leads to the root holding the
	// globals.
	FileDictionary parent;

	// Pretty printing
	boolean pretty;

	/**
	 * The context and globals tables are created lazily on first store. Pretty printing defaults
	 * to on, giving indented output with one entry per line.
	 */
	public FileDictionary(FileDictionary parent) {
		hash = new Hashtable<String, Object>();
		globalId = 0;
		pretty = true;
		this.parent = parent;
	}

	public void putContextObject(String tag, Object object) {
		if (context == null)
			context = new Hashtable<String, Object>();
		context.put(tag, object);
	}

	/**
	 * Looks in this level's context first, then recurses to the parent, so the nearest definition
	 * wins and a miss at the root yields null.
	 */
	public Object getContextObject(String tag) {
		Object object = null;
		if (context != null)
			object = context.get(tag);
		if ((object == null) && (parent != null))
			object = parent.getContextObject(tag);
		return object;
	}

	// Globals are global to one file operation.
	// That is, global objects are shared by all FileDictionary instances
	// during the read/write operation.
	public void registerGlobalObject(Object object, Number oid) {
		// Delegates to the root so every dictionary in the tree shares one globals table.
		root()._registerGlobalObject(object, oid);
	}

	// This private variant is called only from the root of the chain, thus
	// operating on the globals hashtable of the root.
	private void _registerGlobalObject(Object object, Number oid) {
		if (globals == null)
			globals = new Hashtable<Object, Object>();
		// Stored in both directions, object to oid and oid to object, so either lookup works from
		// the same table.
		globals.put(object, oid);
		globals.put(oid, object);
	}

	public Number oidFromGlobalObject(Object object) {
		return root()._oidFromGlobalObject(object);
	}

	/**
	 * Returns the known oid or allocates the next one from the root counter. With nothing
	 * registered, the first object gets 0 and a second distinct object gets 1; asking again for
	 * the first returns 0.
	 */
	private Number _oidFromGlobalObject(Object object) {
		Number oid = null;
		if (globals != null)
			oid = (Number) globals.get(object);
		if (oid == null) {
			oid = IntegerCache.get(globalId++);
			registerGlobalObject(object, oid);
		}
		return oid;
	}

	public Object globalObjectFromOid(Number oid) {
		return root()._globalObjectFromOid(oid);
	}

	private Object _globalObjectFromOid(Number oid) {
		if (globals == null)
			return null;
		return globals.get(oid);
	}

	private Number getGlobalObjectId(Persistable object) {
		return root()._getGlobalObjectId(object);
	}

	/**
	 * Here globals maps a Persistable already written to the dictionary of its first definition,
	 * and an absent entry means this is the first occurrence. The _oid is added to that defining
	 * dictionary only on the second occurrence, so objects written once carry no id.
	 */
	private Number _getGlobalObjectId(Persistable object) {
		FileDictionary dict = null;
		if (globals != null)
			dict = (FileDictionary) globals.get(object);
		if (dict == null)
			return null; // not written yet
		Number oid = dict.getNumber("_oid");
		if (oid == null) {
			oid = IntegerCache.get(globalId++);
			dict.put("_oid", oid);
		}
		return oid;
	}

	private void setObjectForId(Number oid, Persistable object) {
		root()._setObjectForId(oid, object);
	}

	private void _setObjectForId(Number oid, Persistable object) {
		if (globals == null)
			globals = new Hashtable<Object, Object>();
		globals.put(oid, object);
	}

	private <T extends Persistable> T getObjectForId(Number oid, Class<T> clazz) {
		return root()._getObjectForId(oid, clazz);
	}

	@SuppressWarnings({ "unchecked" })
	private <T extends Persistable> T _getObjectForId(Number oid,
			Class<T> clazz) {
		if (globals == null)
			return null;
		return (T) globals.get(oid);
	}

	private void setFileDictionaryForObject(Object object, FileDictionary dict) {
		root()._setFileDictionaryForObject(object, dict);
	}

	private void _setFileDictionaryForObject(Object object, FileDictionary dict) {
		if (globals == null)
			globals = new Hashtable<Object, Object>();
		globals.put(object, dict);
	}

	/**
	 * Follows parent links to the top dictionary, which owns the globals and the oid counter.
	 */
	private FileDictionary root() {
		if (parent != null)
			return parent.root();
		return this;
	}

	/**
	 * The reader accepts a top level without surrounding braces, matching what writeTo produces.
	 */
	public static FileDictionary parseFrom(InputStream input)
			throws FileDictionaryException {
		FileDictionaryReader reader;
		reader = new FileDictionaryReader(input);
		return reader.readDictionary();
	}

	public Rectangle getRectangle(String key) {
		FileDictionary rectDict = getDictionary(key);
		Rectangle rect = null;
		if (rectDict != null) {
			rect = new Rectangle();
			// Components missing from the stored dictionary read as 0 through getInt's default.
			rect.x = rectDict.getInt("x");
			rect.y = rectDict.getInt("y");
			rect.width = rectDict.getInt("w");
			rect.height = rectDict.getInt("h");
		}
		return rect;
	}

	public Color getColor(String key) {
		FileDictionary colorDict = getDictionary(key);
		if (colorDict != null) {
			int r = colorDict.getInt("r");
			int g = colorDict.getInt("g");
			int b = colorDict.getInt("b");
			// A missing "a" entry reads as 0, which gives a fully transparent colour.
			int a = colorDict.getInt("a");
			return new Color(r, g, b, a);
		}
		return null;
	}

	public void put(String key, String value) {
		hash.put(key, value);
	}

	static final DecimalFormat cDefaultNumberFormat = new DecimalFormat("#.#");

	/**
	 * Numbers with no fractional part print without a decimal point: the reader stores 42 as the
	 * Double 42.0, and this returns "42" instead of "42.0". Other values use toString, and a
	 * missing key gives null.
	 */
	public String getString(String key) {
		Object o = hash.get(key);
		if ((o instanceof Number)
				&& (((Number) o).longValue() == ((Number) o).doubleValue()))
			return cDefaultNumberFormat.format(o);
		else
			return (o == null) ? null : o.toString();
	}

	public Point getPoint(String key) {
		FileDictionary pt = getDictionary(key);
		if (pt == null)
			return null;
		int x = pt.getInt("x");
		int y = pt.getInt("y");
		return new Point(x, y);
	}

	public void put(String key, List<?> array) {
		hash.put(key, array);
	}

	public <T> List<T> getList(String key) {
		@SuppressWarnings("unchecked")
		List<T> value = (List<T>) hash.get(key);
		return value;
	}

	public FileDictionary getDictionary(String key) {
		return (FileDictionary) hash.get(key);
	}

	public boolean hasKey(String key) {
		Object o = hash.get(key);
		if (o != null)
			return true;
		return false;
	}

	public void put(String key, boolean value) {
		if (value)
			hash.put(key, Boolean.TRUE);
		else
			hash.put(key, Boolean.FALSE);
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	/**
	 * Booleans are written as bare words, so after a read they come back as Strings. Those are
	 * compared ignoring case, and anything other than "true" is false. An absent key returns
	 * defaultValue.
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		Object boolObject = hash.get(key);
		if (boolObject == null)
			return defaultValue;
		else if (boolObject instanceof String) {
			String boolString = (String) boolObject;
			boolString = boolString.toLowerCase();
			return boolString.equals("true") ? true : false; // default 'false'
		} else
			return ((Boolean) boolObject).booleanValue();
	}

	public void put(String key, Rectangle rect) {
		if (rect != null) {
			// The child is parented to this dictionary so it reaches the same root. A null
			// argument leaves the key untouched.
			FileDictionary rectDict = new FileDictionary(this);
			rectDict.put("x", rect.x);
			rectDict.put("y", rect.y);
			rectDict.put("w", rect.width);
			rectDict.put("h", rect.height);
			hash.put(key, rectDict);
		}
	}

	public void put(String key, Color color) {
		if (color != null) {
			FileDictionary colorDict = new FileDictionary(this);
			colorDict.put("r", color.getRed());
			colorDict.put("g", color.getGreen());
			colorDict.put("b", color.getBlue());
			colorDict.put("a", color.getAlpha());
			hash.put(key, colorDict);
		}
	}

	public void put(String key, Font font) {
		if (font != null) {
			FileDictionary fontDict = new FileDictionary(this);
			fontDict.put("name", font.getName());
			fontDict.put("size", font.getSize());
			fontDict.put("style", font.getStyle());
			hash.put(key, fontDict);
		}
	}

	/**
	 * Builds the dictionary for one Persistable: a first occurrence is registered and asked to
	 * write its own fields, while a repeat gets only an _oidRef. Null input yields null.
	 */
	private FileDictionary generatePersistableDictionary(Persistable object) {
		if (object == null)
			return null;
		FileDictionary objectDict = new FileDictionary(this);
		Number oid = getGlobalObjectId(object);
		if (oid == null) {
			// Registration comes before writeToFileDictionary so that an object reaching itself
			// again while writing, directly or through a cycle, is emitted as a reference instead
			// of recursing without end.
			setFileDictionaryForObject(object, objectDict);
			object.writeToFileDictionary(objectDict);
		} else
			objectDict.put("_oidRef", oid); // reference by oid
		return objectDict;
	}

	public void putPersistable(String key, Persistable object) {
		FileDictionary dict = generatePersistableDictionary(object);
		if (dict != null)
			hash.put(key, dict);
	}

	/**
	 * A dictionary with _oidRef is resolved to the object already read under that oid. Otherwise a
	 * new instance of clazz is built and filled from the dictionary. A null dictionary gives null.
	 */
	private <T extends Persistable> T getPersistableFromDictionary(
			FileDictionary dict, Class<T> clazz) {
		T object = null;
		if (dict != null) {
			Number oid = dict.getNumber("_oidRef"); // referenced?
			if (oid != null) {
				object = getObjectForId(oid, clazz);
				// This happens when the reference is parsed before the dictionary that carries the
				// matching _oid.
				if (object == null)
					throw new RuntimeException(
							"Object reference read-in before referenced object.");
			} else {
				try {
					// Needs an accessible no-argument constructor; any failure is rethrown
					// unchecked with the class name.
					object = clazz.newInstance();
				} catch (Exception e) {
					throw new RuntimeException("While creating instance of "
							+ clazz.getName(), e);
				}
				oid = dict.getNumber("_oid"); // required for references
												// prior to definition
				if (oid != null)
					setObjectForId(oid, object);
				object.readFromFileDictionary(dict);
			}
		}
		return object;
	}

	public Persistable getPersistable(String key, Class<? extends Persistable> clazz) {
		FileDictionary dict = getDictionary(key);
		return getPersistableFromDictionary(dict, clazz);
	}

	/**
	 * A null element becomes a null list entry, which is written as an empty slot between commas
	 * and read back as null.
	 */
	public void putPersistableCollection(String key,
			Collection<Persistable> collection) {
		Iterator<Persistable> it = collection.iterator();
		List<FileDictionary> array = new ArrayList<FileDictionary>(collection
				.size());
		while (it.hasNext())
			array.add(generatePersistableDictionary(it.next()));
		hash.put(key, array);
	}

	/**
	 * Passing null makes getPersistableCollection create an ArrayList, which is what makes the
	 * cast hold; an absent key returns null.
	 */
	public <T extends Persistable> ArrayList<T> getPersistableList(String key, Class<T> clazz) {
		return (ArrayList<T>) getPersistableCollection(key, clazz, null);
	}

	/**
	 * Appends to the given collection, or to a new ArrayList when it is null. If the key is
	 * absent, the given collection (possibly null) is returned unchanged.
	 */
	public <T extends Persistable> Collection<T> getPersistableCollection(String key,
			Class<T> clazz, Collection<T> collection) {
		List<FileDictionary> array = getList(key);
		if (array != null) {
			if (collection == null)
				collection = new ArrayList<T>(array.size());
			Iterator<FileDictionary> it = array.iterator();
			while (it.hasNext())
				collection.add(getPersistableFromDictionary(it
						.next(), clazz));
		}
		return collection;
	}

	/**
	 * Opaque objects are persistable objects whose dictionary also stores
	 * their class name, so they can be recreated with the default
	 * constructor without the reader knowing their class.
	 */

	/**
	 * Tag key used to store the class name of an opaque object, at the root
	 * level of the object's dictionary.
	 */

	private final static String sOpaqueObjectClassTag = "__class";

	/**
	 * Tag key used to store an object's unique id, at the root level of the
	 * object's dictionary.
	 */

	private final static String sObjectIdTag = "_oid";

	/**
	 * Tag key used to indicate that a previously defined object is
	 * referenced, at the root level of the object's dictionary.
	 */

	private final static String sObjectIdReferenceTag = "_oidRef";

	/**
	 * Only defining dictionaries get the class tag. A repeat holds just its _oidRef, which is all
	 * the reader needs to find the object.
	 */
	private FileDictionary generateOpaqueDictionary(Persistable opaqueObject) {
		FileDictionary dict = generatePersistableDictionary(opaqueObject);
		if ((dict != null) && !dict.hasKey(sObjectIdReferenceTag))
			dict
					.put(sOpaqueObjectClassTag, opaqueObject.getClass()
							.getName()); // simple reference?
		return dict;
	}

	public void putOpaque(String key, Persistable opaqueObject) {
		FileDictionary dict = generateOpaqueDictionary(opaqueObject);
		if (dict != null)
			hash.put(key, dict);
	}

	public void putOpaqueCollection(String key,
			Collection<Persistable> arrayOfOpaqueObjects) {
		Iterator<Persistable> it = arrayOfOpaqueObjects.iterator();
		List<FileDictionary> array = new ArrayList<FileDictionary>(
				arrayOfOpaqueObjects.size());
		while (it.hasNext())
			array.add(generateOpaqueDictionary(it.next()));
		hash.put(key, array);
	}

	@SuppressWarnings("unchecked")
	private Persistable getOpaqueFromDictionary(FileDictionary dict) {
		Persistable object = null;
		if (dict != null) {
			// The class is resolved only for definitions, through the context class loader, and
			// asSubclass rejects classes that are not Persistable. For a reference clazz stays
			// null, which getPersistableFromDictionary never instantiates.
			Class<? extends Persistable> clazz = null;
			if (!dict.hasKey(sObjectIdReferenceTag)) { // if defining the
													// object, create it via
													// the class name.
				try {
					clazz = Thread.currentThread()
							.getContextClassLoader().loadClass(
									dict.getString(sOpaqueObjectClassTag))
							.asSubclass(Persistable.class);
				} catch (Exception e) {
					throw new RuntimeException("While resolving class: "
							+ dict.getString(sOpaqueObjectClassTag), e);
				}
			}
			object = getPersistableFromDictionary(dict, clazz);
		}
		return object;
	}

	public Persistable getOpaque(String key) {
		FileDictionary dict = getDictionary(key);
		return getOpaqueFromDictionary(dict);
	}

	public ArrayList<Persistable> getOpaqueArray(String key) {
		return (ArrayList<Persistable>) getOpaqueCollection(key, null);
	}

	/**
	 * Same contract as getPersistableCollection, but each element's class comes from its own tag.
	 */
	public Collection<Persistable> getOpaqueCollection(String key,
			Collection<Persistable> collection) {
		List<FileDictionary> array = getList(key);
		if (array != null) {
			Iterator<FileDictionary> it = array.iterator();
			if (collection == null)
				collection = new ArrayList<Persistable>(array.size());
			while (it.hasNext())
				collection.add(getOpaqueFromDictionary(it.next()));
		}
		return collection;
	}

	/**
	 * Arguments go in the order name, style, size, as the Font constructor expects; missing
	 * numbers default to 0.
	 */
	public Font getFont(String key) {
		FileDictionary fontDict = getDictionary(key);
		if (fontDict == null)
			return null;
		return new Font(fontDict.getString("name"), fontDict.getInt("style"),
				fontDict.getInt("size"));
	}

	public void put(String key, char value) {
		hash.put(key, value);
	}

	public void put(String key, Point pt) {
		if (pt != null) {
			FileDictionary ptDict = new FileDictionary(this);
			ptDict.put("x", pt.x);
			ptDict.put("y", pt.y);
			hash.put(key, ptDict);
		}
	}

	public char getChar(String key) {
		return getChar(key, '\0');
	}

	/**
	 * After a read, a character comes back as a String whose first char is used. An empty string
	 * there throws StringIndexOutOfBoundsException.
	 */
	public char getChar(String key, char defaultValue) {
		Object o = hash.get(key);
		if (o == null)
			return defaultValue;
		if (o instanceof String) {
			String s = (String) o;
			return s.charAt(0);
		}
		Character c = (Character) o;
		return c.charValue();
	}

	public void put(String key, Number value) // no parse, store as native Number
												// object
	{
		hash.put(key, value);
	}

	public Number getNumber(String key) {
		return (Number) hash.get(key);
	}

	public void put(String key, int value) {
		hash.put(key, value);
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	/**
	 * Read numbers are Doubles, so intValue truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
	 * A String value goes through Integer.parseInt and throws NumberFormatException if it is not
	 * an integer.
	 */
	public int getInt(String key, int defaultValue) {
		Object o = hash.get(key);
		if (o == null)
			return defaultValue;
		if (o instanceof String) {
			String s = (String) o;
			return Integer.parseInt(s);
		}
		Number n = (Number) o;
		return n.intValue();
	}

	public void put(String key, float value) {
		hash.put(key, new Float(value));
	}

	public float getFloat(String key) {
		return getFloat(key, 0.0f);
	}

	/**
	 * Same conversion rules as getInt, with Float.parseFloat for String values.
	 */
	public float getFloat(String key, float defaultValue) {
		Object o = hash.get(key);
		if (o == null)
			return defaultValue;
		if (o instanceof String) {
			String s = (String) o;
			return Float.parseFloat(s);
		}
		Number n = (Number) o;
		return n.floatValue();
	}

	public void put(String key, double value) {
		hash.put(key, new Double(value));
	}

	public double getDouble(String key) {
		return getDouble(key, 0.0);
	}

	public double getDouble(String key, double defaultValue) {
		Object o = hash.get(key);
		if (o == null)
			return defaultValue;
		if (o instanceof String) {
			String s = (String) o;
			return Double.parseDouble(s);
		}
		Number n = (Number) o;
		return n.doubleValue();
	}

	public int size() {
		return hash.size();
	}

	/**
	 * Opens the brace, writes entries one indent deeper, then aligns the closing brace with the
	 * current level; an empty dictionary prints as {} on one line.
	 */
	private void writeDictionary(PrintWriter out, FileDictionary dict, int indent) {
		out.print("{");
		if (pretty && (dict.size() > 0))
			out.println();
		dict.writeTo(out, indent + 1);
		if (pretty && (dict.size() > 0))
			indent(out, indent);
		out.print("}");
	}

	/**
	 * Elements are comma separated. With pretty printing and more than one element, each element
	 * starts on its own line one level deeper, and the closing parenthesis returns to the outer
	 * level.
	 */
	private void writeList(PrintWriter out, List<?> array, int indent) {
		Iterator<?> it = array.iterator();
		boolean first = true;
		// arrays with one object will not be split over multiple lines
		boolean multiline = (array.size() > 1);
		out.print("(");
		indent++;
		while (it.hasNext()) {
			if (!first)
				out.print(",");
			if (pretty && multiline) {
				out.println();
				indent(out, indent);
			}
			// A null element prints nothing, leaving an empty slot that the reader turns back into
			// null.
			writeObject(out, it.next(), indent);
			first = false;
		}
		indent--;
		if (pretty && multiline) {
			out.println();
			indent(out, indent);
		}
		out.print(")");
	}

	/**
	 * Strings the reader would misread as a number or split at a delimiter are quoted. Unquoted
	 * strings never hold a double quote, since needsQuotes flags it.
	 */
	private void writeString(PrintWriter out, String s) {
		if (FileDictionaryReader.needsQuotes(s)) {
			out.print("\"");
			// Inside quotes a backslash is an escape for the reader, so it is doubled.
			writeStringInside(out, s.replace("\\", "\\\\"));
			out.print("\"");
		} else
			writeStringInside(out, s);
	}

	/**
	 * Copies the text chunk by chunk, putting a backslash before each double quote, so a"b is
	 * written as a\"b.
	 */
	private void writeStringInside(PrintWriter out, String s) {
		int start = 0;
		boolean done = false;
		while (!done) {
			int quote = s.indexOf('"', start);
			if (quote >= start) {
				if (quote > start)
					out.write(s, start, quote - start);
				out.write("\\\"");
				start = quote + 1;
			} else {
				out.write(s, start, s.length() - start);
				done = true;
			}
		}
	}

	/**
	 * Integral values in int range print as integers, so 3.0 prints as 3. Larger ones fail the
	 * test because intValue saturates at 2147483647, so 1e10 prints as 1.0E10, which the reader
	 * still parses.
	 */
	private void writeNumber(PrintWriter out, Number object) {
		if (object.intValue() == object.doubleValue())
			out.print(object.intValue()); // avoid exponential notation
		else
			out.print(object.doubleValue());
	}

	private void writeCharacter(PrintWriter out, Character object) {
		Character c = object;
		// Written as a string, so characters such as ';' or a digit are quoted.
		writeString(out, String.valueOf(c.charValue()));
	}

	/**
	 * Dispatches on the runtime type. Null is skipped silently, Booleans go out as the bare words
	 * true and false, and any other type throws.
	 */
	private void writeObject(PrintWriter out, Object object, int indent) {
		if (object == null)
			return;
		if (object instanceof String)
			writeString(out, (String) object);
		else if (object instanceof List)
			writeList(out, (List<?>) object, indent);
		else if (object instanceof FileDictionary)
			writeDictionary(out, (FileDictionary) object, indent);
		else if (object instanceof Number)
			writeNumber(out, (Number) object);
		else if (object instanceof Character)
			writeCharacter(out, (Character) object);
		else if (object instanceof Boolean)
			writeString(out,
					((Boolean) object).booleanValue() ? "true" : "false");
		else
			throw new RuntimeException("Invalid type for dictionary writing: "
					+ object.getClass());
	}

	/**
	 * Four spaces per level, only when pretty printing.
	 */
	private void indent(PrintWriter out, int indent) {
		if (pretty) {
			while (indent-- > 0)
				out.print("    ");
		}
	}

	/**
	 * Flushes but does not close, so the caller keeps ownership of the stream.
	 */
	public void writeTo(OutputStream out) {
		PrintWriter printOut = new PrintWriter(out);
		writeTo(printOut);
		printOut.flush();
	}

	public void writeTo(PrintWriter out) {
		writeTo(out, 0);
	}

	/**
	 * Writes each entry as key=value; without surrounding braces, which is the top-level form the
	 * reader accepts. Nested dictionaries reach here through writeDictionary with a deeper indent.
	 */
	public void writeTo(PrintWriter out, int indent) {
		Iterator<String> it = hash.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			indent(out, indent);
			writeString(out, key);
			out.print("=");
			writeObject(out, hash.get(key), indent);
			out.print(";");
			if (pretty)
				out.println();
		}
	}
}
