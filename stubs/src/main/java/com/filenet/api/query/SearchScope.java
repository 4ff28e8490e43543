// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.query;

import com.filenet.api.collection.IndependentObjectSet;
import com.filenet.api.collection.RepositoryRowSet;
import com.filenet.api.core.ContentTransfer;
import com.filenet.api.core.Document;
import com.filenet.api.core.Domain;
import com.filenet.api.core.Folder;
import com.filenet.api.core.IndependentlyPersistableObject;
import com.filenet.api.core.ObjectStore;
import com.filenet.api.exception.EngineRuntimeException;
import com.filenet.api.property.Property;
import com.filenet.api.property.PropertyFilter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Runs a SearchSQL over the documents and folders of one object store. */
public class SearchScope {
	private static final Pattern TOKEN = Pattern.compile("\\s*('(?:[^']|'')*'|\\d{4}-\\d{2}-\\d{2}|-?\\d+(?:\\.\\d+)?|[A-Za-z_]\\w*|<>|!=|<=|>=|[=<>()])");
	private final ObjectStore os;

	public SearchScope(ObjectStore os) {
		this.os = os;
	}

	/**
	 * The filter and continuable flag are ignored, and the whole result is built at once rather
	 * than paged from a server.
	 */
	public IndependentObjectSet fetchObjects(SearchSQL sql, Integer pageSize, PropertyFilter filter, Boolean continuable) {
		return new IndependentObjectSet(select(sql), pageSize);
	}

	/** Rows of the selected properties, with the ContentSummary of the matched text under a contains restriction. */
	public RepositoryRowSet fetchRows(SearchSQL sql, Integer pageSize, PropertyFilter filter, Boolean continuable) {
		List<RepositoryRow> rows = new ArrayList<RepositoryRow>();
		String selectList = "," + sql.selectList.replace(" ", "").toLowerCase() + ",";
		for (IndependentlyPersistableObject object : select(sql)) {
			RepositoryRow row = new RepositoryRow();
			for (Property property : object.getProperties().toArray()) {
				if (",*,".equals(selectList) || selectList.contains("," + property.getPropertyName().toLowerCase() + ",")) {
					row.getProperties().putObjectValue(property.getPropertyName(), property.getObjectValue());
				}
			}
			if (sql.containsText != null) {
				row.getProperties().putValue("ContentSummary", summary(object, sql.containsText));
			}
			rows.add(row);
		}
		return new RepositoryRowSet(rows, pageSize);
	}

	private List<IndependentlyPersistableObject> select(SearchSQL sql) {
		Domain domain = Domain.instance();
		domain.classDescription(sql.fromClass);
		Predicate<IndependentlyPersistableObject> where = sql.whereClause == null ? o -> true : new Parser(sql.whereClause).parse();
		List<IndependentlyPersistableObject> found = new ArrayList<IndependentlyPersistableObject>();
		for (IndependentlyPersistableObject object : os.objects()) {
			String className = object.getClassName();
			if (className != null && (sql.includeSubclasses ? domain.classDescription(className).isSubclassOf(sql.fromClass) : className.equalsIgnoreCase(sql.fromClass))
					&& (sql.containsText == null || summary(object, sql.containsText) != null) && where.test(object)) {
				found.add(object);
			}
		}
		if (sql.orderByClause != null && !sql.orderByClause.trim().isEmpty()) {
			Comparator<IndependentlyPersistableObject> order = (x, y) -> 0;
			for (String part : sql.orderByClause.split(",")) {
				String[] words = part.trim().split("\\s+");
				Comparator<IndependentlyPersistableObject> byName = (x, y) -> compareValues(x.getProperties().getObjectValue(words[0]), y.getProperties().getObjectValue(words[0]));
				order = order.thenComparing(words.length > 1 && "DESC".equalsIgnoreCase(words[1]) ? byName.reversed() : byName);
			}
			found.sort(order);
		}
		return found;
	}

	/** The text around the first match of the words in the document's content, or null where they don't occur. */
	private static String summary(IndependentlyPersistableObject object, String text) {
		if (!(object instanceof Document)) {
			return null;
		}
		StringBuilder content = new StringBuilder();
		for (Object element : ((Document) object).get_ContentElements()) {
			Scanner scanner = new Scanner(((ContentTransfer) element).accessContentStream(), "UTF-8").useDelimiter("\\A");
			content.append(scanner.hasNext() ? scanner.next() : "").append('\n');
		}
		// The engine's content search goes through a full-text index. This is a case-insensitive
		// substring match over all content elements joined by newlines, so 'port' also finds
		// 'report'.
		int at = content.toString().toLowerCase().indexOf(text.toLowerCase());
		return at < 0 ? null : content.substring(Math.max(0, at - 30), Math.min(content.length(), at + text.length() + 70)).trim();
	}

	/** Nulls first; numbers, dates and other values each in their own order. */
	private static int compareValues(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		if (a instanceof Number && b instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		if (a instanceof Date && b instanceof Date) {
			return ((Date) a).compareTo((Date) b);
		}
		return a.toString().compareTo(b.toString());
	}

	/** A comparison; a multi-valued property matches when any of its values does, a null never. */
	private static boolean compare(Object a, String op, Object b) {
		if (a instanceof List) {
			for (Object value : (List<?>) a) {
				if (compare(value, op, b)) {
					return true;
				}
			}
			return false;
		}
		if (a == null || b == null) {
			return false;
		}
		int c = compareValues(a, b);
		switch (op) {
		case "=":
			return c == 0;
		case "<>":
		case "!=":
			return c != 0;
		case "<":
			return c < 0;
		case ">":
			return c > 0;
		case "<=":
			return c <= 0;
		case ">=":
			return c >= 0;
		default:
			throw new EngineRuntimeException("E_BAD_SQL: operator " + op);
		}
	}

	private static boolean filedIn(Document document, Folder folder, boolean subFolders) {
		for (Iterator<?> it = document.get_FoldersFiledIn().iterator(); it.hasNext();) {
			Folder filedIn = (Folder) it.next();
			if (subFolders ? filedIn.isWithin(folder) : filedIn == folder) {
				return true;
			}
		}
		return false;
	}

	/** Turns a where-clause into a test of an object: ORs of ANDs of comparisons, LIKE and folder tests. */
	private class Parser {
		private final List<String> tokens = new ArrayList<String>();
		private int pos;

		Parser(String where) {
			Matcher m = TOKEN.matcher(where);
			int end = 0;
			while (m.find() && m.start() == end) {
				tokens.add(m.group(1));
				end = m.end();
			}
			if (!where.substring(end).trim().isEmpty()) {
				throw new EngineRuntimeException("E_BAD_SQL: " + where.substring(end));
			}
		}

		Predicate<IndependentlyPersistableObject> parse() {
			Predicate<IndependentlyPersistableObject> predicate = or();
			if (pos < tokens.size()) {
				throw new EngineRuntimeException("E_BAD_SQL: " + tokens.get(pos));
			}
			return predicate;
		}

		private String next() {
			if (pos >= tokens.size()) {
				throw new EngineRuntimeException("E_BAD_SQL: unexpected end");
			}
			return tokens.get(pos++);
		}

		private boolean accept(String keyword) {
			if (pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(keyword)) {
				pos++;
				return true;
			}
			return false;
		}

		private void expect(String keyword) {
			if (!accept(keyword)) {
				throw new EngineRuntimeException("E_BAD_SQL: " + keyword + " expected");
			}
		}

		private Predicate<IndependentlyPersistableObject> or() {
			Predicate<IndependentlyPersistableObject> predicate = and();
			while (accept("OR")) {
				predicate = predicate.or(and());
			}
			return predicate;
		}

		private Predicate<IndependentlyPersistableObject> and() {
			Predicate<IndependentlyPersistableObject> predicate = factor();
			while (accept("AND")) {
				predicate = predicate.and(factor());
			}
			return predicate;
		}

		private Predicate<IndependentlyPersistableObject> factor() {
			if (accept("(")) {
				Predicate<IndependentlyPersistableObject> predicate = or();
				expect(")");
				return predicate;
			}
			if (accept("NOT")) {
				return factor().negate();
			}
			if (accept("this")) {
				boolean subFolders = accept("INSUBFOLDER");
				if (!subFolders) {
					expect("INFOLDER");
				}
				Folder folder = os.fetchObject((String) literal(next()), Folder.class);
				return o -> o instanceof Document ? filedIn((Document) o, folder, subFolders)
						: ((Folder) o).get_Parent() != null && (subFolders ? ((Folder) o).get_Parent().isWithin(folder) : ((Folder) o).get_Parent() == folder);
			}
			Function<IndependentlyPersistableObject, Object> left = operand(next());
			if (accept("LIKE")) {
				Pattern like = Pattern.compile(("\\Q" + literal(next()) + "\\E").replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"), Pattern.DOTALL);
				return o -> left.apply(o) != null && like.matcher(left.apply(o).toString()).matches();
			}
			// There is no IS NULL form, which Content Engine SQL has. Here IS is read as the
			// operator and NULL as a property name, and that property reads as null. compare() is
			// false for every object, so no object is selected.
			String op = next();
			Function<IndependentlyPersistableObject, Object> right = operand(next());
			return o -> compare(left.apply(o), op, right.apply(o));
		}

		private Function<IndependentlyPersistableObject, Object> operand(String token) {
			if (token.matches("[A-Za-z_]\\w*") && !token.equalsIgnoreCase("TRUE") && !token.equalsIgnoreCase("FALSE")) {
				return o -> o.getProperties().getObjectValue(token);
			}
			Object value = literal(token);
			return o -> value;
		}

		private Object literal(String token) {
			if (token.startsWith("'")) {
				return token.substring(1, token.length() - 1).replace("''", "'");
			}
			if (token.equalsIgnoreCase("TRUE") || token.equalsIgnoreCase("FALSE")) {
				return Boolean.valueOf(token);
			}
			// Only a year-month-day token becomes a date, at midnight in the JVM's zone. The
			// engine's timestamp literals split here into a number and an identifier, and parse()
			// then rejects them.
			if (token.matches("\\d{4}-\\d{2}-\\d{2}")) {
				return java.sql.Date.valueOf(token);
			}
			try {
				return Double.valueOf(token);
			} catch (NumberFormatException e) {
				throw new EngineRuntimeException("E_BAD_SQL: " + token);
			}
		}
	}
}
