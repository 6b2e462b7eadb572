-- Tables of the stand-in server, in H2's SQL. Ids are the ones the app sends and reads.
CREATE TABLE pegawai (id INT PRIMARY KEY, id_jabatan INT, nama VARCHAR(100), nip VARCHAR(30) UNIQUE,
    password VARCHAR(100), email VARCHAR(100), no_telp VARCHAR(30), photo VARCHAR(100), id_bidang INT, id_sektor INT);
CREATE TABLE posisi (id_posisi INT PRIMARY KEY, nama_posisi VARCHAR(100));
CREATE TABLE project (id_project INT PRIMARY KEY, namaproject VARCHAR(100), rplanner1 VARCHAR(100),
    rplanner2 VARCHAR(100), rplanner3 VARCHAR(100), lokasi VARCHAR(100), status INT, jadwal VARCHAR(30), durasi VARCHAR(30));
-- each employee's position in a project
CREATE TABLE project_pegawai (id_project INT, id_pegawai INT, id_posisi_project INT);
CREATE TABLE hari (id_hari INT PRIMARY KEY, id_project INT, namahari VARCHAR(30));
-- a task keeps the values of its last report
CREATE TABLE task (id_task INT PRIMARY KEY, id_project INT, id_hari INT, namatask VARCHAR(100), bobot INT,
    report_progress_akhir INT, jam_mulai VARCHAR(10), jam_selesai VARCHAR(10), keterangan VARCHAR(255));
CREATE TABLE material (id_material INT PRIMARY KEY, nama_material VARCHAR(100));
CREATE TABLE task_material (id_task INT, id_material INT, jumlah INT, jumlah_pakai INT DEFAULT 0);
CREATE TABLE tool (id_tool INT PRIMARY KEY, nama_tool VARCHAR(100));
CREATE TABLE task_tool (id_task INT, id_tool INT, jumlah INT, jumlah_pakai INT DEFAULT 0);
CREATE TABLE grup (id_grup INT PRIMARY KEY, id_project INT, nama_grup VARCHAR(100), id_koor INT);
CREATE TABLE grup_anggota (id_grup INT, id_pegawai INT);
CREATE TABLE task_grup (id_task INT, id_grup INT);
CREATE TABLE report (id_report INT AUTO_INCREMENT PRIMARY KEY, id_task INT, id_pegawai INT, progress_awal INT,
    progress_akhir INT, jam_mulai VARCHAR(10), jam_selesai VARCHAR(10), keterangan VARCHAR(255), waktu_input TIMESTAMP(0));
-- one row a name present on a day, with the employee who recorded it
CREATE TABLE absen (tanggal DATE, id_grup INT, id_project INT, nama VARCHAR(100), id_pencatat INT);
