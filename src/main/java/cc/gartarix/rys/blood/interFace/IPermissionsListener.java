/*
 * Callbacks reporting whether requested permissions were granted or refused.
 */
package cc.gartarix.rys.blood.interFace;

public interface IPermissionsListener {

    public void onPermissionsSuccess();

    public void onPermissionsFail() ;

}
