// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.util;

import com.filenet.api.core.Connection;
import com.filenet.api.core.Domain;
import com.filenet.api.exception.EngineRuntimeException;

import java.security.Principal;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

import javax.security.auth.Subject;

public class UserContext {
	private static final ThreadLocal<UserContext> CONTEXT = ThreadLocal.withInitial(UserContext::new);
	private final Deque<Subject> subjects = new ArrayDeque<Subject>();

	public static UserContext get() {
		return CONTEXT.get();
	}

	/** Checks the user and password against the domain's users; a wrong pair throws. */
	public static Subject createSubject(Connection con, String user, String password, String stanza) {
		if (!Domain.instance().checkPassword(user, password)) {
			throw new EngineRuntimeException("E_NOT_AUTHENTICATED: " + user);
		}
		Principal principal = () -> user;
		return new Subject(true, Collections.singleton(principal), Collections.emptySet(), Collections.emptySet());
	}

	public void pushSubject(Subject subject) {
		subjects.push(subject);
	}

	public Subject popSubject() {
		return subjects.pop();
	}

	/** The subject on top of the stack, or null when nobody signed in on this thread. */
	public Subject getSubject() {
		return subjects.peek();
	}
}
