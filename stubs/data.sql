-- Seed rows of the stand-in server. Positions 3, 5, 6, 10 and 11 may report a task; id_jabatan 1 to 5 are managers.
INSERT INTO pegawai VALUES
 (1, 2, 'Budi Santoso', '1001', 'budi123', 'budi@simpro.example', '081200000001', 'foto.png', 1, 1),
 (2, 7, 'Agus Salim', '1002', 'agus123', 'agus@simpro.example', '081200000002', 'foto.png', 1, 2),
 (3, 8, 'Citra Dewi', '1003', 'citra123', 'citra@simpro.example', '081200000003', NULL, 1, 2),
 (4, 8, 'Dedi Kurniawan', '1004', 'dedi123', 'dedi@simpro.example', '081200000004', NULL, 1, 2),
 (5, 8, 'Eka Putri', '1005', 'eka123', 'eka@simpro.example', '081200000005', NULL, 1, 2),
 (6, 7, 'Fajar Nugroho', '1006', 'fajar123', 'fajar@simpro.example', '081200000006', NULL, 1, 2);
INSERT INTO posisi VALUES (1, 'Project Manager'), (3, 'Koordinator Lapangan'), (5, 'Supervisor'), (6, 'Pengawas'),
 (7, 'Pelaksana'), (10, 'Teknisi'), (11, 'Mekanik');
INSERT INTO project VALUES
 (1, 'Overhaul PLTU Unit 1', 'Rina', 'Sari', 'Tono', 'Suralaya', 3, '2026-12-01', '30 hari'),
 (2, 'Overhaul PLTGU Blok 2', 'Rina', 'Joko', 'Tono', 'Muara Karang', 5, '2026-11-15', '45 hari'),
 (3, 'Inspeksi Turbin Unit 3', 'Sari', 'Joko', 'Rina', 'Paiton', 6, '2026-10-01', '14 hari'),
 (4, 'Perbaikan Boiler Unit 4', 'Tono', 'Rina', 'Sari', 'Tanjung Priok', 1, '2027-01-10', '20 hari');
INSERT INTO project_pegawai VALUES (1, 2, 3), (2, 2, 7), (3, 2, 6), (1, 3, 10), (1, 4, 11), (1, 5, 7), (1, 6, 5), (2, 6, 3);
INSERT INTO hari VALUES (1, 1, 'Hari 1'), (2, 1, 'Hari 2'), (3, 2, 'Hari 1');
INSERT INTO task VALUES
 (1, 1, 1, 'Bongkar Casing Turbin', 30, 40, '08:00', '12:00', 'Casing sisi timur'),
 (2, 1, 1, 'Pembersihan Rotor', 20, NULL, NULL, NULL, NULL),
 (3, 1, 2, 'Pemasangan Bearing', 50, NULL, NULL, NULL, NULL),
 (4, 2, 3, 'Inspeksi Kompresor', 100, NULL, NULL, NULL, NULL);
INSERT INTO material VALUES (1, 'Gasket'), (2, 'Baut M16'), (3, 'Pelumas');
INSERT INTO task_material VALUES (1, 1, 10, 4), (1, 2, 24, 0), (2, 3, 5, 0), (3, 2, 16, 0);
INSERT INTO tool VALUES (1, 'Kunci Torsi'), (2, 'Crane 10 Ton'), (3, 'Kompresor Udara');
INSERT INTO task_tool VALUES (1, 1, 2, 1), (1, 2, 1, 1), (2, 3, 1, 0);
INSERT INTO grup VALUES (1, 1, 'Grup Turbin', 2), (2, 1, 'Grup Rotor', 6), (3, 2, 'Grup Kompresor', 2);
INSERT INTO grup_anggota VALUES (1, 3), (1, 4), (1, 5), (2, 3), (3, 6);
INSERT INTO task_grup VALUES (1, 1), (1, 2), (2, 2), (3, 1), (4, 3);
INSERT INTO report (id_task, id_pegawai, progress_awal, progress_akhir, jam_mulai, jam_selesai, keterangan, waktu_input)
 VALUES (1, 2, 0, 40, '08:00', '12:00', 'Casing sisi timur', TIMESTAMP '2026-12-01 12:05:00');
