-- The tables of the jddd statistics (Oracle dialect; H2 runs it in MODE=Oracle).
-- One row per file of the panel repository, keyed by its full URL.
CREATE TABLE IF NOT EXISTS JDDD_SVN_STATISTICS (
  SURL            VARCHAR2(1024) PRIMARY KEY,
  NAME            VARCHAR2(256),
  AUTHOR          VARCHAR2(128),
  MS_LAST_CHANGED NUMBER,
  COUNTNAME       NUMBER,
  MS_LAST_STARTED NUMBER,
  DAY_AGE         NUMBER
);
-- One row per start of a panel: its file name and the start time in ms.
CREATE TABLE IF NOT EXISTS JDDD_PANELS (
  NAME    VARCHAR2(256),
  STARTED NUMBER
);
