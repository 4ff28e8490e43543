// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.core;

import com.filenet.api.admin.Choice;
import com.filenet.api.admin.ChoiceList;
import com.filenet.api.collection.ObjectStoreSet;
import com.filenet.api.constants.Cardinality;
import com.filenet.api.constants.ChoiceType;
import com.filenet.api.constants.TypeID;
import com.filenet.api.exception.EngineRuntimeException;
import com.filenet.api.meta.ClassDescription;
import com.filenet.api.meta.PropertyDescription;
import com.filenet.api.security.Group;
import com.filenet.api.security.User;
import com.filenet.api.util.Id;
import com.filenet.api.util.UserContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.security.auth.Subject;

/**
 * The one server of this JVM: its users, groups, object stores, classes and choice lists, read from
 * the seed file ce-seed.txt at first use. The object stores share the classes and choice lists.
 */
public class Domain {
	private static Domain instance;
	private String name;
	Connection connection;
	private final Map<String, ObjectStore> objectStores = new LinkedHashMap<String, ObjectStore>();
	private final Map<String, User> users = new TreeMap<String, User>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, Group> groups = new TreeMap<String, Group>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, ClassDescription> classes = new TreeMap<String, ClassDescription>(String.CASE_INSENSITIVE_ORDER);
	private final Map<Id, ChoiceList> choiceLists = new LinkedHashMap<Id, ChoiceList>();

	public static synchronized Domain instance() {
		if (instance == null) {
			instance = new Domain();
			instance.load();
		}
		return instance;
	}

	/**
	 * The engine reads users, groups and classes from the server, but this stub builds them from
	 * seed lines in file order. A group, superclass or choice list must come before any line that
	 * names it. A choice or prop line naming a missing choice list or class fails with a
	 * NullPointerException. A missing superclass, or a missing choice list on a prop line, is
	 * taken as null.
	 */
	private void load() {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(Domain.class.getResourceAsStream("/ce-seed.txt"), StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\\|", -1);
				switch (f[0]) {
				case "domain":
					name = f[1];
					break;
				case "store":
					objectStores.put(f[1], new ObjectStore(f[1], f[2]));
					break;
				case "group":
					groups.put(f[1], new Group(f[1], f[2]));
					break;
				case "user":
					User user = new User(f[1], f[3]);
					for (String g : f[4].split(",")) {
						if (!g.isEmpty()) {
							user.addGroup(groups.get(g));
						}
					}
					users.put(f[1], user);
					passwords.put(f[1], f[2]);
					break;
				case "choicelist":
					choiceLists.put(new Id(f[1]), new ChoiceList(new Id(f[1]), f[2]));
					break;
				case "choice":
					addChoice(choiceLists.get(new Id(f[1])).get_ChoiceValues(), f[2], f[3], f[4], f[5]);
					break;
				case "class":
					ClassDescription superclass = f[2].isEmpty() ? null : classes.get(f[2]);
					classes.put(f[1], new ClassDescription(f[1], f[3], Boolean.parseBoolean(f[4]), superclass));
					break;
				case "prop":
					ChoiceList list = f[8].isEmpty() ? null : choiceLists.get(new Id(f[8]));
					classes.get(f[1]).addPropertyDescription(new PropertyDescription(f[2], f[3], TypeID.valueOf(f[4]), Cardinality.valueOf(f[5]), Boolean.parseBoolean(f[6]), Boolean.parseBoolean(f[7]), list));
					break;
				default:
					throw new IllegalStateException("ce-seed.txt: " + line);
				}
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Adds a choice to the list, inside the named group (created on first use) when one is given. */
	private void addChoice(com.filenet.api.collection.ChoiceList values, String group, String type, String displayName, String value) {
		if (!group.isEmpty()) {
			Choice midnode = null;
			for (Object o : values) {
				if (group.equals(((Choice) o).get_DisplayName())) {
					midnode = (Choice) o;
				}
			}
			if (midnode == null) {
				midnode = new Choice();
				midnode.set_DisplayName(group);
				midnode.set_ChoiceType("INTEGER".equals(type) ? ChoiceType.MIDNODE_INTEGER : ChoiceType.MIDNODE_STRING);
				values.add(midnode);
			}
			values = midnode.get_ChoiceValues();
		}
		Choice choice = new Choice();
		choice.set_DisplayName(displayName);
		choice.set_ChoiceType(ChoiceType.valueOf(type));
		if ("INTEGER".equals(type)) {
			choice.set_ChoiceIntegerValue(Integer.valueOf(value));
		} else {
			choice.set_ChoiceStringValue(value);
		}
		values.add(choice);
	}

	public String get_Name() {
		return name;
	}

	public ObjectStoreSet get_ObjectStores() {
		return new ObjectStoreSet(new ArrayList<ObjectStore>(objectStores.values()));
	}

	ObjectStore objectStore(String osName) {
		ObjectStore os = objectStores.get(osName);
		if (os == null) {
			throw new EngineRuntimeException("E_OBJECT_NOT_FOUND: object store " + osName);
		}
		return os;
	}

	/**
	 * The engine has no such call, because sign-in goes through the server; this stub compares the
	 * seed file's password for a known user.
	 */
	public boolean checkPassword(String user, String password) {
		return users.containsKey(user) && passwords.get(user).equals(password);
	}

	public User user(String shortName) {
		User user = users.get(shortName);
		if (user == null) {
			throw new EngineRuntimeException("E_OBJECT_NOT_FOUND: user " + shortName);
		}
		return user;
	}

	public boolean isGroup(String name) {
		return name != null && groups.containsKey(name);
	}

	public Iterable<User> users() {
		return users.values();
	}

	/** The user signed in on this thread: the subject on top of its stack. */
	public User currentUser() {
		Subject subject = UserContext.get().getSubject();
		if (subject == null) {
			throw new EngineRuntimeException("E_NOT_AUTHENTICATED: no subject on this thread");
		}
		return user(subject.getPrincipals().iterator().next().getName());
	}

	public ClassDescription classDescription(String symbolicName) {
		ClassDescription cd = classes.get(symbolicName);
		if (cd == null) {
			throw new EngineRuntimeException("E_BAD_CLASSID: " + symbolicName);
		}
		return cd;
	}

	public Map<Id, ChoiceList> choiceLists() {
		return choiceLists;
	}
}
