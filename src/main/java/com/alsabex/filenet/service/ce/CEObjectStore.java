package com.alsabex.filenet.service.ce;

import com.filenet.api.collection.ObjectStoreSet;
import com.filenet.api.core.Connection;
import com.filenet.api.core.Domain;
import com.filenet.api.core.Factory;
import com.filenet.api.core.ObjectStore;
import com.filenet.api.util.UserContext;

import java.util.Iterator;
import java.util.Vector;

import javax.security.auth.Subject;

/**
 * Holds the CE connection, domain, object store handles and JAAS subject used for one user.
 */
public class CEObjectStore {
	/**
	* 连接，由工厂创建
	*/
	private Connection con = null;
	 
	 /**
	  * 域，跟连接绑定
	  */
	private Domain domain = null;
	/**
	 * 域名称
	 */
	private String domainName = null;
	/**
	 * 当前域下的对象库集合集合
	 */
	private ObjectStoreSet oset = null;
	/**
	 * 当前域下的对象库名称列表
	 */
	private Vector<String> osnames = new Vector<String>();
	/**
	 * 当前连接是否创建成功
	 */
	private boolean isConnected = false;
	/**
	 * 当前线程的用户上下文，每个线程都对应一个句柄
	 */
	private UserContext uc = UserContext.get();
	/**
	 * 当前用户上下文获取的对象库句柄
	 */
	private ObjectStore os = null;
	private Subject subject = null;
	/**
	 * When true, getOs does not push the subject.
	 */
	private boolean sso = false;

	public Connection getCon() {
		return con;
	}

	public void setCon(Connection con) {
		this.con = con;
	}

	public Domain getDomain() {
		return domain;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public ObjectStoreSet getOset() {
		return oset;
	}

	public void setOset(ObjectStoreSet oset) {
		this.oset = oset;
	}

	/**
	 * The list is filled from oset only on the first call that finds it empty, so oset must be set
	 * before then. Later changes to oset are not reflected.
	 */
	public Vector<String> getOsnames() {
		if (this.osnames.isEmpty()) {
			Iterator it = this.oset.iterator();
			while (it.hasNext()) {
				ObjectStore os = (ObjectStore) it.next();
				this.osnames.add(os.get_DisplayName());
			}
		}
		return osnames;
	}

	public void setOsnames(Vector<String> osnames) {
		this.osnames = osnames;
	}

	public boolean isConnected() {
		return isConnected;
	}

	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}

	public UserContext getUc() {
		return uc;
	}

	public void setUc(UserContext uc) {
		this.uc = uc;
	}

	public void setOs(ObjectStore os) {
		this.os = os;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	public ObjectStore getOs() {
		// The subject is pushed onto the calling thread's UserContext only when it is not already
		// the thread's current subject, so repeated calls do not stack it.
		if (!this.sso && UserContext.get().getSubject() != this.subject) {
			UserContext.get().pushSubject(this.subject);
		}
		return this.os;
	}

	public Subject getSubject() {
		return this.subject;
	}

	public ObjectStore fetchOS(String name) {
		// This push happens even when sso is true, and is popped again once the store is fetched.
		// The fetched store is returned but not kept in os.
		UserContext.get().pushSubject(this.subject);
		try {
			return Factory.ObjectStore.fetchInstance(this.domain, name,
					null);
		} finally {
			UserContext.get().popSubject();
		}
	}

	public boolean isSso() {
		return sso;
	}

	public void setSso(boolean sso) {
		this.sso = sso;
	}
}
