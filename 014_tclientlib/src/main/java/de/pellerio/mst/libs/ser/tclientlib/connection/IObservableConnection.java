/*
 * The connection a manager drives: it opens it, closes it and polls it for data.
 */
package de.pellerio.mst.libs.ser.tclientlib.connection;

public interface IObservableConnection {

    public boolean isDataAvailable();

    public boolean hasError();
 
    public void closeConnection();

    public boolean openConnection();

    public boolean isConnectionPossible();

}
