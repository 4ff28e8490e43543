/*
 * Looks up users through the object store's connection and realm, lists a user's group names, and
 * converts between engine access permissions and Grantee records in both directions.
 * calculateGranteeMask then folds a Grantee list into one effective mask for a user, so
 * permissions read by getDocumentPermissions or getFolderPermissions can be evaluated locally
 * without another server call.
 */
package com.alsabex.filenet.service.ce;

import com.filenet.api.collection.AccessPermissionList;
import com.filenet.api.constants.AccessType;
import com.filenet.api.constants.PrincipalSearchAttribute;
import com.filenet.api.constants.PrincipalSearchSortType;
import com.filenet.api.constants.PrincipalSearchType;
import com.filenet.api.constants.RefreshMode;
import com.filenet.api.core.Document;
import com.filenet.api.core.Factory;
import com.filenet.api.core.Folder;
import com.filenet.api.core.ObjectStore;
import com.filenet.api.security.AccessPermission;
import com.filenet.api.security.Group;
import com.filenet.api.security.User;
import com.welviza.vo.UserVo;
import com.alsabex.filenet.service.datatype.Grantee;
import com.alsabex.filenet.service.util.CEObjectCollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户、用户组和权限
 */
public class SecurityHelper {

	public static User findUser(ObjectStore os, String shortName) throws Exception {
		return Factory.User.fetchInstance(os.getConnection(), shortName, null);
	}

	/**
	 * 按名称的一部分查找用户
	 */
	public static List<User> findUsers(ObjectStore os, String name) throws Exception {
		// Matches users whose short name contains the given text, sorted ascending by the engine.
		return new ArrayList<User>(CEObjectCollectionUtil.convert2Collection(Factory.Realm.fetchCurrent(os.getConnection(), null).findUsers(name, PrincipalSearchType.CONTAINS,
				PrincipalSearchAttribute.SHORT_NAME, PrincipalSearchSortType.ASCENDING, null, null), User.class));
	}

	/**
	 * 当前登录的用户
	 */
	public static User getUser(ObjectStore os) throws Exception {
		return Factory.User.fetchCurrent(os.getConnection(), null);
	}

	/**
	 * 用户所属的用户组名称
	 */
	public static List<String> getMemberOfGroups(User user) throws Exception {
		List<String> groups = new ArrayList<String>();
		for (Group group : CEObjectCollectionUtil.convert2Collection(user.get_MemberOfGroups(), Group.class)) {
			groups.add(group.get_Name());
		}
		return groups;
	}

	/**
	 * 文档的权限, granteeName不为空时只取该用户或用户组的
	 */
	public static List<Grantee> getDocumentPermissions(Document document, String granteeName) throws Exception {
		return toGrantees(document.get_Permissions(), granteeName);
	}

	/**
	 * 文件夹的权限, granteeName不为空时只取该用户或用户组的
	 */
	public static List<Grantee> getFolderPermissions(Folder folder, String granteeName) throws Exception {
		return toGrantees(folder.get_Permissions(), granteeName);
	}

	private static List<Grantee> toGrantees(AccessPermissionList permissions, String granteeName) {
		List<Grantee> grantees = new ArrayList<Grantee>();
		for (AccessPermission permission : CEObjectCollectionUtil.convert2Collection(permissions, AccessPermission.class)) {
			// A null granteeName keeps every entry; otherwise the match is exact and
			// case-sensitive, so only entries with that precise name are kept.
			if (granteeName == null || granteeName.equals(permission.get_GranteeName())) {
				Grantee grantee = new Grantee();
				grantee.setGranteeName(permission.get_GranteeName());
				grantee.setGranteeType(permission.get_GranteeType().name());
				// Anything other than DENY becomes 0, which setDocumentPermissions maps back to
				// ALLOW.
				grantee.setAccessType(permission.get_AccessType() == AccessType.DENY ? 1 : 0);
				grantee.setAccessMask(permission.get_AccessMask());
				grantees.add(grantee);
			}
		}
		return grantees;
	}

	/**
	 * 以给定的权限替换文档的权限并保存
	 */
	public static boolean setDocumentPermissions(Document document, List<Grantee> grantees) throws Exception {
		// Builds a new list from scratch, so entries absent from grantees are dropped from the
		// document; granteeType is not written, and the method returns true or throws.
		AccessPermissionList permissions = Factory.AccessPermissionList.createList();
		for (Grantee grantee : grantees) {
			AccessPermission permission = Factory.AccessPermission.createInstance();
			permission.set_GranteeName(grantee.getGranteeName());
			permission.set_AccessType(grantee.getAccessType() == 1 ? AccessType.DENY : AccessType.ALLOW);
			permission.set_AccessMask(grantee.getAccessMask());
			permissions.add(permission);
		}
		document.set_Permissions(permissions);
		document.save(RefreshMode.REFRESH);
		return true;
	}

	/**
	 * 权限列表给用户的权限:直接给用户或给其所属用户组的允许权限,去掉拒绝的权限
	 */
	public static int calculateGranteeMask(List<Grantee> grantees, UserVo userVo) {
		int allow = 0;
		int deny = 0;
		for (Grantee grantee : grantees) {
			String name = grantee.getGranteeName();
			// Names compare case-insensitively with the user's short name and name, but group
			// membership is checked with contains on the name as given; entries with a null name
			// never apply.
			boolean applies = name != null && (name.equalsIgnoreCase(userVo.getShortName()) || name.equalsIgnoreCase(userVo.getName())
					|| (userVo.getMemberOfGroups() != null && userVo.getMemberOfGroups().contains(name)));
			if (applies && grantee.getAccessType() == 1) {
				deny |= grantee.getAccessMask();
			} else if (applies) {
				allow |= grantee.getAccessMask();
			}
		}
		// Deny wins whatever the order: a group allowing 7 (binary 111) and the user denied 2
		// (binary 010) gives 7 & ~2 = 5.
		return allow & ~deny;
	}
}
