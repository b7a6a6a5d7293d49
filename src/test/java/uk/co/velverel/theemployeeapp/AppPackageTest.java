/*
 * Checks under Robolectric that the installed package reports BuildConfig's version name and code,
 * and that it both defines the C2D_MESSAGE permission with signature protection and requests that
 * permission for itself.
 */
package uk.co.velverel.theemployeeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPackageTest
{
	@Test
	public void packageDeclaresBuildConfigVersionAndHoldsItsC2dMessagePermission() throws Exception
	{
		// GET_PERMISSIONS is needed so the returned info fills in its permissions and
		// requestedPermissions arrays, which the checks below read.
		PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(BuildConfig.APPLICATION_ID, PackageManager.GET_PERMISSIONS);
		assertEquals(BuildConfig.VERSION_NAME, info.versionName);
		assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());

		// If the package defines no permission with this name, get() throws NoSuchElementException
		// and the test fails before the protection check.
		PermissionInfo c2dMessage = Arrays.stream(info.permissions)
				.filter(permission -> permission.name.equals(Manifest.permission.C2D_MESSAGE)).findFirst().get();
		assertEquals(PermissionInfo.PROTECTION_SIGNATURE, c2dMessage.getProtection());
		// Defining a permission and requesting it are separate manifest entries, so each is
		// asserted on its own.
		assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
	}
}
